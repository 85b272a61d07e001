/*
 * Fund position entity holding the fund code, net value, shares and profit figures. The shared
 * basis position is returned through getBasis for code that handles BaseAsset generally.
 */
package com.lanrovan.sdk.assets.data.entity;

/**
 * 基金持仓
 *
 */
 public class PositionFund extends BaseAsset{

    /**
     * Values for assetType: 0 for an automatic position, 1 for a manual one.
     */
    public static final int TYPE_AUTO = 0;
    public static final int TYPE_MANUAL = 1;

    /** 基金编号 */
    public String fundCode;
    /** 最新净值 */
    public Double netValue;

    /** 角标类型 */
    public Integer wacType;
    /** 基金持仓id */
    public Integer positionId;
    /** 当前盈亏 */
    public Long pl;
    public BasisPosition basis;


    /** 万分收益 */
    public Double myriadProfit;
    /** 七日年化 */
    public Double percentSevenDay;
    /** 基金状态 */
    public String fundingState;
    /** 持仓类型(0-自动持仓,1-手动持仓) */
    public Integer assetType;
    /** 昨日收益 */
    public Long incomeLastDay;
    /** 昨日收益率 */
    public Double yesterdayProfitRate;
    /** 当前份额 */
    public Long share;

    /** 净值时间 */
    public Long netDay;
   /** 来源系统 */
    public Integer sourceSystem;

    @Override
    public BasisPosition getBasis() {
        return basis;
    }
}
