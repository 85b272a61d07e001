package com.lanrovan.sdk.assets.app.vo;

import unnamed.AmountFormatter;

/**
 * status and frequency hold the numeric codes listed beside them.
 */
public class RegularInvestVO {
    public long referenceId; //引用的基金id
    public long nextDate;  //下次定投日期时间戳毫秒
    public long stopDate;  //停投日期时间戳毫秒
    public double regularFundRate;  //定投收益率
    public int status;  //定投状态 0-正常 1-停投/暂停 2-收益小于0 3-异常
    public String regularFundMarketValue; // 定投可赎回金额
    public int frequency;  //定投频率：0--未开通 ；1-周定投；2-月定投

    public String getRegularFundRateStr() {
        // The stored rate is passed unscaled to AmountFormatter with 2.
        return AmountFormatter.format(regularFundRate, 2);
    }
}
