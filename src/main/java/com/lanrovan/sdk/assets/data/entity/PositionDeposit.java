package com.lanrovan.sdk.assets.data.entity;

/**
 * 定期存款实体
 *
 */
public class PositionDeposit extends BaseAsset {
    /**
     * Primitive id, 0 when unset.
     */
    public int id;
    /** 定期存款类型中文描述  1：三个月定存 2：六个月定存 3：一年定存 4：两年定存 5：三年定存 */
    public String depositTypeName;
    /** 期限  1：3个月 2：6个月 3：1年 4：2年 5：3年 */
    public String term;
    /** 持仓的起息日 */
    public Long startTime;
    /** 开放期  固定期，到期还本息 */
    public Long endTime;
    /** 利息  金额  精确到分 */
    public Long interest;
    /** 利率 */
    public Double interestRate;
    public BasisPosition basis;
    /** 昨日收益 */
    public Long incomeLastDay;

	/**
	 * No-argument constructor; leaves every field at its default.
	 */
	public PositionDeposit(){

	}

    /**
     * Returns basis as stored, null if unset.
     */
    @Override
    public BasisPosition getBasis() {
        return basis;
    }
}
