package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

/** A changed fund purchase or redemption: its id, position, and the new amount, share, fee and date. */
public class EditFundPurchaseOrRedeemRequest extends BaseModel {
    public int id;
    public int fundPositionId;
    public String fundCode;
    public int fundType;
    public long capital;
    public double share;
    public double purchaseFee;
    public long tradeDate;
}
