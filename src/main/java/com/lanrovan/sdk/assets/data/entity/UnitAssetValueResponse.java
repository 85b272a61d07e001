package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

/**
 * 基金详情页面单位净值实体类
 *
 */
@SuppressWarnings("unused")
public class UnitAssetValueResponse extends BaseModel{
    /**
     *<p>fundCode</p>
     */
    public String fundCode;
    /**
     *<p>基金名称</p>
     */
    public String fundName;

    /**
     *<p> 估算日期 <p/>
     */
    public String netDate;
    /**
     *<p> 单位净值<p/>
     */
    public double unitNet;
    /**
     *<p> 日涨幅<p/>
     */
    public String incomeTenK;

}
