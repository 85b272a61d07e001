package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class CustomBankFinanceAssets extends BaseModel {

    public String name = "";//产品名称
    public int currency = -1; //币种
    public long amount = 0; //投资本金
    public double interestRate = 0;//预期年化收益率
    public int deadline = 0; //期限
    /**
     * Takes DAY, MONTH or YEAR below. The default 0 equals DAY, while currency defaults to -1.
     */
    public int deadlineUnit = 0;//期限单位
    public long startValueDate = 0;//起息日
    public String bank = "";//银行名称

    /**
     * 理财期限单位
     */
    public static final int DAY = 0; // 日
    public static final int MONTH = 1; // 月
    public static final int YEAR = 2; // 年

}
