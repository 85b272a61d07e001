/*
 * Identifies the fund transaction to delete by its id and fundPositionId.
 */
package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class DeleteFundTransactionRequest extends BaseModel {

    public int id;
    public int fundPositionId;
}
