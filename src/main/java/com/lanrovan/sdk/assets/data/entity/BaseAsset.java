package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

/** A manual asset's detail: a bean that also gives its common position part. */
public abstract class BaseAsset extends BaseModel implements IPosition {
}
