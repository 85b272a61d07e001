/*
 * Housing fund asset model that carries only its integer id.
 */
package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class HousingFundAssets extends BaseModel {

    public int id;
}
