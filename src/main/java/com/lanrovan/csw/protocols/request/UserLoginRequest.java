package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 用户登录
 */
@Message
public class UserLoginRequest {

    @Index(0)
    @Optional
    public String name;// 用户名

    @Index(1)
    @Optional
    public String password;// 密码

    /**
     * Passwords always print masked, as this string goes to the request log.
     */
    @Override
    public String toString() {
        return "UserLoginRequest{" +
                "name='" + name + '\'' +
                ", password='******'" +
                '}';
    }
}
