/*
 * Model for replies that carry no fields, tagged @Message for msgpack.
 */
package com.lanrovan.sdk.assets.data.entity;

import org.msgpack.annotation.Message;

import unnamed.BaseModel;

@Message
public class EmptyResponse extends BaseModel {
}
