/*
 * Edit request carrying only the fund referenceId, which may be null.
 */
package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class EditRegularInvestRequest extends BaseModel {
    public Long referenceId;    //基金id
}
