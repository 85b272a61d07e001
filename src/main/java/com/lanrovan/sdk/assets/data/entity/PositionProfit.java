package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

/**
 * 收益数据实体类
 *
 */
public class PositionProfit extends BaseModel {

    /** 持仓id */
    public long positionId;
    /** 资产类型：0 定期，1 基金，2:银行,3：网贷 */
    public int positionType;
    /** 投资金额 */
    public long capital;
    /** 持仓市值 */
    public long marketValue;
    /** 收益  单位是分 */
    public long profit;

}
