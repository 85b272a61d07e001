package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

/**
 * 可赎回的持仓
 *
 */
public class ReqRedeemAsset extends BaseModel {

    /** 持仓id */
    public int positionId;
    /** 持仓 类型： 0表示定期；1：表示基金 2:银行，3：P2P */
    public int positionType;
}
