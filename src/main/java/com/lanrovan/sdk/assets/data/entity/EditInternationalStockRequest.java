/*
 * Edit request for a foreign stock holding. Its boxed fields may stay null.
 */
package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class EditInternationalStockRequest extends BaseModel {

    public Long id; // 资产头寸id,
    public Double capital; // 总价钱,
    public Long amount;
}
