/*
 * Groups asset models into one list per product category; the lists have no initial value, so a
 * category that is never set stays null.
 */
package com.lanrovan.sdk.assets.data.entity;

import java.util.List;

import unnamed.BaseModel;

public class ProductGroup extends BaseModel {

    public List<AssetsBaseModel> banks;         //银行
    public List<AssetsBaseModel> stocks;        //股票
    public List<AssetsBaseModel> p2ps;          //网贷
    public List<AssetsBaseModel> pfproducts;    //金融超市
    public List<AssetsBaseModel> funds;         //基金

}
