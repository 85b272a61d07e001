package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 刷新银行登录验证码
 */
@Message
public class NbkLoginRefreshCaptchaRequest {

    @Index(0)
    @Optional
    public String tId;// 登录任务id

    @Override
    public String toString() {
        return "NbkLoginRefreshCaptchaRequest{" +
                "tId='" + tId + '\'' +
                '}';
    }
}
