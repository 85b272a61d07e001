package com.lanrovan.sdk.assets.data.entity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseModel;

public class FixedIncomeAssetsDetail extends BaseModel {

    /**
     * Stays -1 unless set.
     */
    public long id = -1; //自增ID--编辑修改时需要
    public String name = "";//产品名称
    public int currency = -1; //币种
    public long amount = 0; //投资本金
    public double interestRate = 0;//预期年化收益率
    public int term = 0; //期限
    /**
     * An int unit code, paired with the free-text termDesc.
     */
    public int termUnit = 0;//期限单位
    public String termDesc = "";//期限描述
    public long startValueDate = 0;//起息日
    public long currentValueDate = 0;//当前时间
    public int receivableWay = 0;//每月领取收益
    /**
     * 下面是请求该详情的返回字段
     */
    public long expectedCumulativeYield = 0;//预期收益
    public long endValueDate = 0;//到期日
    public long marketCapitalization = 0;//当前市值
    public String periodsTotalPeriods = "";//期数
    /**
     * A String, not a millisecond long like the other dates here.
     */
    public String desc = "";//更新时间
    public long accumulationIncome = 0; // 累计收益
    public String dailyIncome = "";// 昨日收益
    /**
     * Starts as an empty list, not null.
     */
    public List<MonthAmount> monthAmounts = new ArrayList<>();
}
