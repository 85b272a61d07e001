/*
 * Request body for adding a fixed-income product. Every field starts at empty or zero, so unset
 * fields keep those defaults instead of null.
 */
package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class AddFixedIncomeAssets extends BaseModel {
    public String name = "";//产品名称
    public long amount = 0; //投资本金
    public double interestRate = 0;//预期年化收益率
    public int deadline = 0; //期限
    public int deadlineUnit = 0;//期限单位
    public long startValueDate = 0;//起息日
    public int receivableWay = 0;//每月领取收益
}
