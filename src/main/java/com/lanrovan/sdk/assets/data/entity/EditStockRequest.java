/*
 * Edit request for a stock position. id, capital and amount are all boxed.
 */
package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class EditStockRequest extends BaseModel {

    public Long id; // 资产头寸id,
    public Long capital; // 总价钱,
    public Long amount; // 股票数量，保留四位小数
}
