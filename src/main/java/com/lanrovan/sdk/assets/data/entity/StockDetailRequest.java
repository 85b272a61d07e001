package com.lanrovan.sdk.assets.data.entity;

import unnamed.bts;

/**
 * 股票详情
 *
 */
public class StockDetailRequest extends bts{


    /** 资产id */
    public long id;
}
