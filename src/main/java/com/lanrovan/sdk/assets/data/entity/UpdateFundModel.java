/*
 * Fund position update payload: position id, current value and capital.
 */
package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class UpdateFundModel extends BaseModel{

    public Long currentValue;
    public Long capital;
    public Integer fundPositionId;
}
