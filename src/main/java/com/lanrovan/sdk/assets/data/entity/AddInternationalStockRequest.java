/*
 * Request for adding a foreign-market stock holding. capital is a boxed Double, so the optional
 * value can stay null.
 */
package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class AddInternationalStockRequest extends BaseModel {
    public String name;
    public String internalCode;
    public String internalMarketCode; // 股票市场代码
    public long amount; // 持有股票数量
    public Double capital; // 值0.00就不传，这是选填字段
    public int type; // 默认填 1
    public int currId; // 默认填 5
}
