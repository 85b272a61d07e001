package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 发送手机验证码
 */
@Message
public class SendPhoneVerificationCodeRequest {

    @Index(0)
    @Optional
    public String phone;// 手机号

    @Override
    public String toString() {
        return "SendPhoneVerificationCodeRequest{" +
                "phone='" + phone + '\'' +
                '}';
    }
}
