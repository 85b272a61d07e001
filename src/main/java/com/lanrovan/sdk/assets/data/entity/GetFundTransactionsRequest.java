/*
 * Query for a fund's transactions, keyed by fund code and position id.
 */
package com.lanrovan.sdk.assets.data.entity;

import org.msgpack.annotation.Message;

import unnamed.BaseModel;

@Message
public class GetFundTransactionsRequest extends BaseModel {

    public String fundCode;
    public int fundPositionId;
}
