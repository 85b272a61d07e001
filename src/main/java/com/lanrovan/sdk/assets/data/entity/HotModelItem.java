package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

/** One hot product offered on the product search screen. */
public class HotModelItem extends BaseModel {
    public int id;
    public String name;
    public String overview;
    public String code;
    public String type;
    public String miniType;
}
