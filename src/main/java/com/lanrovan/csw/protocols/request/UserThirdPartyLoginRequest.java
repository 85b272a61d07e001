package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Message;

/**
 * 第三方账号登录
 */
@Message
public class UserThirdPartyLoginRequest {

    @Override
    public String toString() {
        return "UserThirdPartyLoginRequest{}";
    }
}
