package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 下载反馈消息列表
 */
@Message
public class FeedbackMsgListRequest {

    @Index(0)
    @NotNullable
    public long lastRequestTime;// 上次请求时间

    @Override
    public String toString() {
        return "FeedbackMsgListRequest{" +
                "lastRequestTime=" + lastRequestTime +
                '}';
    }
}
