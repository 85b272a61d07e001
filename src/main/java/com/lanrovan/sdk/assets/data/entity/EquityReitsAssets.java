package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class EquityReitsAssets extends BaseModel {
    public long id = -1;//自增主键
    public String name = "";//产品名称
    public int currency = -1; //币种
    /**
     * amount and profitRate are strings, while money and accumulationIncome are longs.
     */
    public String amount = "";//持仓份额
    public long money = 0; //持有金额
    public long accumulationIncome = 0;//累计收益
    public String profitRate = "";//持有收益率
}
