/*
 * Request for adding a manually entered stock. amount and capital are boxed, so either may stay
 * null.
 */
package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class AddManualStockRequest extends BaseModel {
    public String name;
    public String internalCode;
    public String internalMarketCode;
    public Long amount;
    public Long capital; // 总价钱
}
