package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class EditFixedIncomeAssets extends BaseModel {
    public long id = -1; //自增ID--编辑修改时需要
    public String name = "";//产品名称
    public long amount = 0; //投资本金
    public double interestRate = 0;//预期年化收益率
    /**
     * Named term and termUnit here, while AddFixedIncomeAssets uses deadline and deadlineUnit.
     */
    public int term = 0; //期限
    public int termUnit = 0;//期限单位
    public long startValueDate = 0;//起息日
    public int receivableWay = 0;//每月领取收益
}
