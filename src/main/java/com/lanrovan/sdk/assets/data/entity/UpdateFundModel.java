package com.lanrovan.sdk.assets.data.entity;

import unnamed.bts;

/**
 * All fields are boxed, so any may be null.
 */
public class UpdateFundModel extends bts{

    public Long currentValue;
    public Long capital;
    public Integer fundPositionId;
}
