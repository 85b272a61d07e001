/*
 * Bank wealth-management product record. Ids default to -1, amounts to 0 and strings to empty.
 * assetType starts as TYPE_MANUAL, so a new instance describes a manually added product unless a
 * caller sets it otherwise.
 */
package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class BankFinanceAssets extends BaseModel {
    public long id = -1; // 收益id，可能是时增，也可能是上次更新时间，此字段目前只有编辑才会用到，其他时候为-1
    public int productId = -1; // 理财产品id，手动添加的产品，默认为-1
    public int bankId = -1; // 机构id，如果是手动添加的产品，默认为-1
    public String name = ""; // 产品名称
    public String proInfoDesc = ""; // 补充说明
    public long expectProfit = 0; // 预期收益，长格式，100的倍数
    public long accumulationIncome = 0;//累计收益
    public long interestStartDay = 0; // 开始计息日，时间戳毫秒
    public long dueDay = 0; // 到期日，时间戳毫秒
    public long lastUptTime = 0; // 上次更新时间，时间戳毫秒
    public String expectProfitRate = ""; // 持有收益率
    public String term = ""; // 理财期限，只存储数字
    public long money = 0; // 持有金额
    public long capital = 0; // 持有本金
    public String desc = ""; // 补充说明
    public String bankDesc = ""; // 平台/银行描述

    /**
     * TYPE_AUTO and TYPE_MANUAL are the only values defined here for assetType.
     */
    public static final int TYPE_AUTO = 0; // 自动匹配
    public static final int TYPE_MANUAL = 1; // 手动添加

    public int assetType = TYPE_MANUAL;

    public long accountId = 0;
}
