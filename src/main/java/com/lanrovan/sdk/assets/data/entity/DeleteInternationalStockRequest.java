/*
 * Identifies the foreign-market stock holding to delete by its id.
 */
package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class DeleteInternationalStockRequest extends BaseModel {
    public long id;
}
