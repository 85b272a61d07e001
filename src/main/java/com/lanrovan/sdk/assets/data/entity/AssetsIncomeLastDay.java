/*
 * Yesterday's income summary. incomeLastDay, version and lastUptTime are boxed Longs and can be
 * null.
 */
package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class AssetsIncomeLastDay extends BaseModel {

    public Long incomeLastDay; // 昨日收益，长格式，100的倍数
    public int isOnlyCurrents;// 是否所有的头寸都是活期，1--是，0--否
    public Long version; // 业务包版本
    public Long lastUptTime; // 上次更新时间

}
