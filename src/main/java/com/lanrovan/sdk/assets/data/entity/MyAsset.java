/*
 * One asset position in the user's portfolio, serialisable with msgpack. assetsType holds one of
 * the ASSETS_TYPE codes. isFund treats only the three fund sub-types 21, 22 and 23 as funds, so
 * ASSETS_TYPE_FUND (2) itself returns false. MyNfnPosition and MyPositionFinalcial extend this
 * class with their own fields.
 */
package com.lanrovan.sdk.assets.data.entity;

import org.msgpack.annotation.Message;

import unnamed.BaseModel;

@Message
public class MyAsset extends BaseModel {
    public static final int ASSETS_TYPE_TIME_DEPOSIT = 1; // 定期存款
    public static final int ASSETS_TYPE_FUND = 2; //基金
    public static final int ASSETS_TYPE_NETWORK_FINANCE = 3; // 网贷理财
    public static final int ASSETS_TYPE_BANK_FINANCING = 4; // 银行理财
    public static final int ASSETS_TYPE_FIXED_INCOME = 5; // 固收理财
    public static final int ASSETS_TYPE_EQUITY_REITS = 6; // REITS
    public static final int ASSETS_TYPE_HOUSING_FUND = 7; // 公积金
    public static final int ASSETS_TYPE_STOCK = 8; // 股票
    public static final int ASSETS_TYPE_DEMAND_DEPOSIT = 9; // 活期存款
    public static final int ASSETS_TYPE_LANROVAN_ACCOUNT = 10; // 挖财记账
    public static final int ASSETS_TYPE_MANUAL_BANK_DEMAND = 11; // 手动*银行-活期存款
    public static final int ASSETS_TYPE_MANUAL_NETWORK_LOAN_DEMAND = 12; // 手动*网贷-活期存款
    public static final int ASSETS_TYPE_STOCK_FUND = 21; //  股票型基金
    public static final int ASSETS_TYPE_BOND_FUND = 22; //  债券型基金
    public static final int ASSETS_TYPE_MONEY_FUND = 23; //  货币型基金

    /**
     * The manual stock codes branch from the stock code 8: 81 for the domestic market, and the
     * three-digit codes 801 and 802 for the two foreign markets.
     */
    public static final int ASSETS_TYPE_MANUAL_STOCK_CN = 81; // 手动股票*中国
    public static final int ASSETS_TYPE_MANUAL_STOCK_US = 801; // 手动股票*美股
    public static final int ASSETS_TYPE_MANUAL_STOCK_HK = 802; // 手动股票*港股

    public long positionId;
    public int assetsType;//资产类型
    public int sourceSystem;
    public int orderNo;//分类排序号
    public String name;//名称--完整
    public String fundingState;//用户可读的状态
    public double profitRate;//持有收益率，如果相关计算字段无法生成，则不返回此字段
    public long marketValue;//父头寸--市值
    public long profit;//父头寸--收益数
    public int orgId;//机构id
    public int orgType;
    public boolean refreshAble;//手动头寸-可更新
    public boolean deleteAble;//手动头寸-可删除
    public boolean redeemAble;//手动头寸-可编辑
    public boolean manual;//手动头寸
    public long accountId;//网贷个体id
    /**
     * For example, assetsType 22 returns true, while 2 or 8 return false.
     */
    public boolean isFund() {
        return (assetsType == MyAsset.ASSETS_TYPE_BOND_FUND || assetsType == MyAsset.ASSETS_TYPE_MONEY_FUND
            || assetsType == MyAsset.ASSETS_TYPE_STOCK_FUND);
    }

    /**
     * The fields declared after isFund are ordinary instance fields like those declared before it.
     */
    public ManualStock manualStock;    //父头寸--含有股数和成本
    public String endDay;//父头寸--到期时间
    public String fundCode;    //基金的代码
    public String positionRealId;//基金拼接头寸id

}
