/*
 * Financial-product position that extends MyAsset with its own BasisPosition, expected profit and
 * rate, dates and descriptive text. All its numeric additions are boxed.
 */
package com.lanrovan.sdk.assets.data.entity;

import org.msgpack.annotation.Message;

@Message
public class MyPositionFinalcial extends MyAsset {

    public BasisPosition basis;

    public Long expectProfit;
    public Double expectProfitRate;//持有收益率

    public Long incomeLastDay;//昨日收益
    public Long dueDay;//到期日
    public Long lastUptTime;//上次更新时间
    public String desc;//补充说明
    public String bankDesc;//银行信息描述
    public Long interestStartDay;//起息日

}
