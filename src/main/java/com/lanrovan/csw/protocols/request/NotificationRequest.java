package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 获取提醒通知
 */
@Message
public class NotificationRequest {

    @Index(0)
    @Optional
    public Long lastUpdateTime;// 上次更新时间

    @Override
    public String toString() {
        return "NotificationRequest{" +
                "lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
