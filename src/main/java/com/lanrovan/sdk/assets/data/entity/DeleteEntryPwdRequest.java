/*
 * Request body carrying only the entryId that identifies the entry to delete.
 */
package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class DeleteEntryPwdRequest extends BaseModel{

    public long entryId;
}
