/*
 * Response entity for one stock holding's detail: identifying codes and name, cost, quantity,
 * price, profit and market value, plus a list of quote entries. Most figures arrive as strings, so
 * callers must parse them before doing arithmetic.
 */
package com.lanrovan.sdk.assets.data.entity;

import java.util.ArrayList;

import unnamed.BaseModel;

public class StockDetailResponse extends BaseModel{
    public String increaseRate;
    public int type;
    public int assetsType;
    /**
     *<p>股票最新更新时间</p>
     */
    public String updateFormat;
    /**
     *<p>股票货币</p>
     */
    public int currId;
    /**
     *<p>持仓成本价</p>
     */
    public String amount;
    /**
     *<p>股票数量</p>
     */
    public String capital;
    /**
     *<p>盈亏</p>
     */
    public String profit;
    /**
     *<p>股票内部代码</p>
     */
    public String internalCode;
    /**
     *<p>股票名字</p>
     */
    public String name;
    /**
     *<p>股票内部市场代码</p>
     */
    public String internalMarketCode;
    /**
     * 持仓收益
     */
    public String marketValue;
    /**
     * 单位收益
     */
    public String profitRate;
    /**
     * 最新价
     */
    public String lastPrice;
    /**
     * 账户名称
     */
    public String comment;
    public ArrayList<StockQuotes> stockDetailList;
    public String totalProfit;
}
