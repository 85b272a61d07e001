/*
 * Position entity for a locked-term product. It carries profit, rate and date fields, and its
 * shared basis position is exposed through getBasis to code that works with any BaseAsset.
 */
package com.lanrovan.sdk.assets.data.entity;

/**
 * 金融超市—锁定期
 *
 */
public class PositionFinalcial extends BaseAsset {
    public BasisPosition basis;
    /** 描述   理财类：由“年化收益+产品名称”组成 */
    public String desc;
    /** 交易银行描述 */
    public String bankDesc;
    /** 预期收益 */
    public Long expectProfit;
    /** 预计收益率 */
    public Double expectProfitRate;
    /** 开始结息日 */
    public Long interestStartDay;
    /** 到期享受日 */
    public Long dueDay;
    /** 最近一次修改时间-用户与该持仓的最后一次交互时间 */
    public Long lastUptTime;
    /** 昨日收益 */
    public Long incomeLastDay;
    /** 总收益 */
    public long totalProfit = 0;

    @Override
    public BasisPosition getBasis() {
        return basis;
    }
}
