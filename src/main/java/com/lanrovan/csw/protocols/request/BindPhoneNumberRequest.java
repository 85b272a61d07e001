package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 绑定手机号
 */
@Message
public class BindPhoneNumberRequest {

    @Index(0)
    @Optional
    public String phone;// 手机号

    @Index(1)
    @Optional
    public String verificationCode;// 短信验证码

    @Override
    public String toString() {
        return "BindPhoneNumberRequest{" +
                "phone='" + phone + '\'' +
                ", verificationCode='" + verificationCode + '\'' +
                '}';
    }
}
