package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

/**
 * Unset platform reads as -1 and the name as an empty string, never null.
 */
public class PlatformId extends BaseModel {
    /** 金融超市平台id */
    public int platformId = -1;
    /** 收益方式  0:到期还本付息  1：月还等额本 2: 月还等额本息  3: 每月还息，到期还本息 */
    public int receivableWay = 0;
    /** 期限单位 1 天 2 月 */
    public int termUnit = 0;
    /** 金融超市平台名称 */
    public String name = "";
}
