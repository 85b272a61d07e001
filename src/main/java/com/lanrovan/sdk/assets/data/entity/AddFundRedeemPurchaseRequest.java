/*
 * Fund purchase or redemption record tagged with msgpack's @Message. Among the numeric fields only
 * purchaseFee is boxed, so it alone can be null.
 */
package com.lanrovan.sdk.assets.data.entity;

import org.msgpack.annotation.Message;

import unnamed.BaseModel;

@Message
public class AddFundRedeemPurchaseRequest extends BaseModel {
    public long capital;
    public String fundCode;
    public int fundPositionId;
    public int fundType;
    public Double purchaseFee;
    public double share;
    public long tradeDate;
    public int currId;
}
