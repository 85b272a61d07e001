package com.lanrovan.sdk.assets.data.entity;

import unnamed.bts;

/**
 * 网金产品详情返回的利率
 *
 */
public class RateModel extends bts {
    /** 利率 */
    public double interestRate;
}
