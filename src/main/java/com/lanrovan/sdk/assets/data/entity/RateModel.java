package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

/**
 * 网金产品详情返回的利率
 *
 */
public class RateModel extends BaseModel {
    /** 利率 */
    public double interestRate;
}
