package com.lanrovan.sdk.assets.app.vo;

/** A row of the assets home's list; rows of a group are ordered by orderNo. */
public class MainAssetVO {
    public int orderNo;
}
