package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 提交银行登录验证码
 */
@Message
public class NbkLoginSubmitCaptchaRequest {

    @Index(0)
    @Optional
    public String tId;// 登录任务id

    @Index(1)
    @Optional
    public String captcha;// 验证码

    @Override
    public String toString() {
        return "NbkLoginSubmitCaptchaRequest{" +
                "tId='" + tId + '\'' +
                ", captcha='" + captcha + '\'' +
                '}';
    }
}
