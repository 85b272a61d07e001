package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

/**
 * 定投设置返回实体类
 *
 */
public class RegularInvestResponse extends BaseModel {
    /** 基金定投市值 */
    public String regularFundMarketValue;
    /** 基金定投组合ID */
    public Long   referenceId;
    /** 定投状态 */
    public Integer status;
    /** 基金定投频率 */
    public Integer frequency;
    /** 基金定投停止日期 */
    public Long   stopDate;
    /** 下一次定投日期 */
    public Long   nextDate;
    /** 基金定投收益率 */
    public Double regularFundRate;
}
