package com.lanrovan.sdk.assets.data.entity;

import java.util.List;

/**
 * 金融超市—锁定期详情
 *
 */
public class NetfinalcialDetail extends BaseAsset {

    /** 金融超市id */
    public Long id;
    /** 产品名称 */
    public String name;
    /** 金融超市平台id */
    public Long platformId;
    /** 收益开始时间 */
    public Long startValueDate;
    /** 订单金额 */
    public Long amount;
    /** 周期总期数 */
    public String periodsTotalPeriods;
    /** 产品描述 */
    public String desc;
    /** type:1.自动   2.手动 */
    public int type;
    /** 期限描述 */
    public String termDesc;
    /** 市值 */
    public Long marketCapitalization;
    /** 收益到期时间 */
    public Long endValueDate;
    /**
     * Base position for this asset, returned by getBasis; null until assigned.
     */
    public BasisPosition basis;
    /** 预期累计收益 */
    public Long expectedCumulativeYield;
    /** 收益率 */
    public Double interestRate;
    /** 当期收益开始日 */
    public Integer currentValueDate;
    /** 昨日收益 */
    public Long incomeLastDay;
    /** 收益方式  0:到期还本付息  1：月还等额本 2: 月还等额本息  3: 每月还息，到期还本息 4:每日还息，到期还本息 */
    public Integer receivableWay;
    /** 金融超市uid */
    public Long uid;
    /** 月收益记录 */
    public List<MonthAmount> monthAmounts;

    /**
     * Returns the field as stored, so an unset basis comes back null.
     */
    @Override
    public BasisPosition getBasis() {
        return basis;
    }
}
