/*
 * Request fields for adding a fund position. All numeric fields use boxed types, so any field left
 * unset stays null instead of zero.
 */
package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class AddFundMultiRequest extends BaseModel {

    public String fundCode;
    public Long capital;
    public Double share;
    public Long startDate;
    public Long currentValue;
    public Boolean isRegularFund;
    public Integer frequency;
    public Double regularFundRate;
    public Double regularFundMarketValue;
    public Integer fundPositionId;

}
