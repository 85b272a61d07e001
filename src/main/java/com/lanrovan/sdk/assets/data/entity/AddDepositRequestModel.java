package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

/**
 * capital and interestRate are strings, while startValueDate is a long.
 */
public class AddDepositRequestModel extends BaseModel {
    public String bankName;//bankname    银行名称
    public String bankid; // 银行id
    public String term;//期限
    public long startValueDate;//开始日期
    public String capital;//本金
    public String interestRate;//利率
    public int isContinue;//是否自动转存
}
