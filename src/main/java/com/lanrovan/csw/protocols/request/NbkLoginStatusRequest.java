package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 查询银行登录状态
 */
@Message
public class NbkLoginStatusRequest {

    @Index(0)
    @Optional
    public String tId;// 登录任务id

    @Override
    public String toString() {
        return "NbkLoginStatusRequest{" +
                "tId='" + tId + '\'' +
                '}';
    }
}
