package com.lanrovan.sdk.assets.data.entity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseModel;

/**
 * Network loan asset; fields start at non-null defaults (-1 for unset ids, empty strings and
 * lists), so reads need no null check.
 */
public class NetworkLoadAssets extends BaseModel {
    /**
     * Codes for assetType: 0 automatic, 1 manual; assetType itself starts at 1.
     */
    public static final int TYPE_AUTO = 0;
    public static final int TYPE_MANUAL = 1;

    /** 金融超市id */
    public long id = -1;
    /** 产品名称 */
    public String name = "";
    /** 产品名称 */
    public String productName = "";
    /** 金融超市平台id */
    public int platformId = -1;
    /** 订单金额 */
    public long amount = 0;
    /** 收益率 */
    public double interestRate = 0;
    /** 期限 */
    public int term = 0;
    /** 期限单位 1 天 2 月 */
    public int termUnit = 0;
    /** 期限描述 */
    public String termDesc = "";
    /** 收益开始时间 */
    public long startValueDate = 0;
    /** 当期收益开始日 */
    public long currentValueDate = 0;
    /** 收益方式  0:到期还本付息  1：月还等额本 2: 月还等额本息  3: 每月还息，到期还本息 4:每日还息，到期还本息 */
    public int receivableWay = 0;
    /** 预期累计收益 */
    public long expectedCumulativeYield = 0;
    /** 累计收益 */
    public long accumulationIncome = 0;
    /** 收益到期时间 */
    public long endValueDate = 0;
    /** 市值 */
    public long marketCapitalization = 0;
    /** 周期总期数 */
    public String periodsTotalPeriods = "";
    /** 账户描述 */
    public String accountDesc = "";
    /** 产品描述 */
    public String desc = "";
    /** type: 1. 手动  0. 自动  */
    public int assetType = 1;
    /** 账户id */
    public long accountId = 0;
    /** 昨日收益 */
    public String dailyIncome = "";
    /** 下期还款计划 */
    public List<MonthAmount> monthAmounts = new ArrayList<MonthAmount>();
    /** 优惠券描述 */
    public String couponDesc = "";
    /** 网金优惠券 */
    public List<PlatformDiscount> netFinalcialCouponDaiJinList = new ArrayList<PlatformDiscount>();
    /**
     * Second coupon list, separate from netFinalcialCouponDaiJinList; also starts empty.
     */
    public List<PlatformDiscount> netFinalcialCouponJiaXiList = new ArrayList<PlatformDiscount>();
}
