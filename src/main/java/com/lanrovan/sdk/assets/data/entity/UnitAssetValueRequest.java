package com.lanrovan.sdk.assets.data.entity;

import unnamed.bts;

/**
 * 基金详情页面单位净值实体类
 *
 */
public class UnitAssetValueRequest extends bts{
    /**
     *<p>fundCode</p>
     */
    public String fundCode;
    /**
     *<p>基金名称</p>
     */
    public String fundName;

}
