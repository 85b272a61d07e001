package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 本地提醒
 */
@Message
public class LocalNotification {
    @Index(0)
    @NotNullable
    public long alertTime;// 提醒时间（秒）
    @Index(1)
    @Optional
    public String alertBody;// 提醒内容
    @Index(2)
    @NotNullable
    public int alertType;// 提醒类型
    @Index(3)
    @Optional
    public Long sourceId;// 来源id

    @Override
    public String toString() {
        return "LocalNotification{" +
                "alertTime=" + alertTime +
                ", alertBody='" + alertBody + '\'' +
                ", alertType=" + alertType +
                ", sourceId=" + sourceId +
                '}';
    }
}
