package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class BankRegularDetailModel extends BaseModel {
    public long nowTime;//当前时间
    public String bankDesc;//银行名称
    public String desc;//补充说明
    public String expectedCumulativeYield;//预期收益
    public Double interestRate;//预期年化收益率
    public Integer isContinue;//是否自动转存
    public String capital;//本金
    public String termString;//期限文字
    public Integer term;//期限
    public long startValueDate;//开始日期
    public long endValueDate;//结束日期
    /**
     * accumulationIncome is the only field with an explicit default. interestRate, isContinue,
     * term and id are boxed and may be null.
     */
    public long accumulationIncome = 0;
    public String marketCapitalization;
    public String yesterdayEarnings;//昨日收益
    public String startDateString;//开始日期文字
    public String endDateString;//结束时间文字
    public Long id;

}
