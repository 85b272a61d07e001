package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Message;

/**
 * 查询用户是否已绑定手机
 */
@Message
public class CheckUserPhoneBindRequest {

    @Override
    public String toString() {
        return "CheckUserPhoneBindRequest{}";
    }
}
