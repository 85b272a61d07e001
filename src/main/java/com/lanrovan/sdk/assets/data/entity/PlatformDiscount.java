package com.lanrovan.sdk.assets.data.entity;

import org.msgpack.annotation.Message;

import unnamed.BaseModel;

/**
 * 优惠券
 *
 */
@Message
public class PlatformDiscount extends BaseModel {

    /** 产品id */
    public Integer id;
    /** 优惠券面值 */
    public String couponCutMoney;
    /** 优惠券利率  */
    public String couponRate;
    /** 期限单位 */
    public Integer termUnit;
    /** 期限 */
    public Integer term;


}
