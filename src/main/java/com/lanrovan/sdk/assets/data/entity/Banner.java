package com.lanrovan.sdk.assets.data.entity;

import org.msgpack.annotation.Message;

import unnamed.BaseModel;

/** One banner of the assets home: its picture and the link it opens. */
@Message
public class Banner extends BaseModel {
    public String imageUrl;
    public String url;
}
