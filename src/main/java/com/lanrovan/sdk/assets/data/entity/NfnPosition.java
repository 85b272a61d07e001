package com.lanrovan.sdk.assets.data.entity;

/** 网金持仓 */
public class NfnPosition extends BaseAsset {
    /**
     * uid and accountId are primitives, unlike the boxed fields below, so a missing value reads as
     * 0, not null.
     */
    public long uid;
    public long      accountId;
    /** String 否 交易代码 */
    public String    tradeCode;
    /** Long 否 订单金额 */
    public Long      capital;
    /** Long 否 当前份额 */
    public Long      share;
    /** Long 否 当前可用份额 */
    public Long      usableShare;
    /** Integer 否 角标类型 */
    public Integer   wacType;
    /** BasisPosition 是 基类持仓 */
    public BasisPosition basis;
    /** Long 否 当前盈亏 */
    public Long      pl;
    /** Integer 是 渠道id */
    public Integer   orgId;
    /** Integer 是 渠道类型 */
    public Integer   orgType;
    /** Long 否 创建时间 */
    public Long      createTime;
    /** Integer 否 期限 */
    public Integer   term;
    /** String 否 期限单位,(D(DAY)表示按天,M(MONTH)表示按月) */
    public String    termUnit;
    /** Long 否 持仓市值 */
    public Long      marketValue;
    /** Long 否 到期享受日 */
    public Long      dueDay;
    /** Long 否 预计收益 */
    public Long      dueProfit;
    /**
     * State kept as a raw string with no parsing here.
     */
    public String    fundingState;
    /** Integer 否 封闭期 */
    public Integer   closedPeriod;
    /** Long 否 开始时间 */
    public Long      startTime;
    /** Long 否 结束时间 */
    public Long      endTime;
    /** Integer 否 网金类型 */
    public Integer   financesType;
    /** Integer 否 当前期数 */
    public Integer   currentTerm;
    /** Integer 否 预期回款方式 */
    public Integer   receivableWay;
    /** Long 否 昨日收益 */
    public Long      incomeLastDay;
    /** Double 否 实时收益率 */
    public Double    profitRate;
    /** Double 否 预期收益率 */
    public Double    interestRate;
    /** Long 否 计息享受日 */
    public Long      interestStartDay;
    /** Long 否 持仓最近一次修改时间 */
    public Long      lastUptTime;
    /** Integer 否 货币 */
    public Integer   currId;
    /** Integer 否 订单类型 */
    public Integer   forwardBuyType;
    /** Integer 否 来源系统 */
    public Integer   sourceSystem;

    /**
     * Returns the base position field unchanged; null if it was never set.
     */
    @Override public BasisPosition getBasis() {
        return basis;
    }
}
