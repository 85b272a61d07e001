package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

/**
 * 股票详情
 *
 */
public class StockDetailRequest extends BaseModel{


    /** 资产id */
    public long id;
}
