/*
 * Lending position that extends MyAsset with term, date, share and profit fields, plus its own
 * BasisPosition summary. wacType tells product kinds apart using the WAC_TYPE codes. Most of the
 * added fields are boxed and can be null.
 */
package com.lanrovan.sdk.assets.data.entity;

import org.msgpack.annotation.Message;

@Message
public class MyNfnPosition extends MyAsset {

    public static final int WAC_TYPE_ACTIVITY_PRESENTED = 10; //活动赠送
    public static final int WAC_TYPE_WIN_PLAN  = 0; //稳赢计划
    public static final int WAC_TYPE_DEMAND_BAO  = 101; // 活利宝
    /**
     * The values defined for wacType are 0, 10, 101 and 102. Because wacType is a boxed Integer,
     * null and 0 stay distinguishable.
     */
    public static final int WAC_TYPE_GROW_BAO  = 102;  // 成长宝

    public BasisPosition basis;

    public Long capital;

    public Integer closedPeriod;
    public String tradeCode;

    public Integer currId;

    public Integer currentTerm;

    public long uid;

    public Long dueDay;

    public Long dueProfit;

    public Long endTime;

    public Integer financesType;
    public Integer forwardBuyType;

    public Integer receivableWay;//收益领取方式

    public Long incomeLastDay;

    public Double interestRate;

    public Long interestStartDay;

    public Long lastUptTime;

    public Long pl;

    public Integer term;

    public String termUnit; // M / D

    public Long share; //份额

    public Long usableShare;

    public Long startTime;

    public Long createTime;

    public Integer wacType;//（活利宝 101，成长宝102,活动赠送10）

}
