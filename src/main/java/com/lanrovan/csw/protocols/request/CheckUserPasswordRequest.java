package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 校验用户登录密码
 */
@Message
public class CheckUserPasswordRequest {

    @Index(0)
    @Optional
    public String password;// 编码后的密码

    /**
     * Passwords always print masked, as this string goes to the request log.
     */
    @Override
    public String toString() {
        return "CheckUserPasswordRequest{" +
                "password='******'" +
                '}';
    }
}
