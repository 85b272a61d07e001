package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

/**
 * 基金详情页面单位净值实体类
 *
 */
public class UnitAssetValueRequest extends BaseModel{
    /**
     *<p>fundCode</p>
     */
    public String fundCode;
    /**
     *<p>基金名称</p>
     */
    public String fundName;

}
