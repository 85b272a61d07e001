package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 反馈会话消息
 */
@Message
public class FeedBackMsg {
    @Index(0)
    @Optional
    public String uuid;// 消息内容
    @Index(1)
    @Optional
    public String content;// 联系方式
    @Index(2)
    @NotNullable
    public long createTime;// 创建时间
    @Index(3)
    @Optional
    public Boolean isFromUser;// 是否用户发出
    @Index(4)
    @Optional
    public Integer contentType;// 消息类型

    @Override
    public String toString() {
        return "FeedBackMsg{" +
                "uuid='" + uuid + '\'' +
                ", content='" + content + '\'' +
                ", createTime=" + createTime +
                ", isFromUser=" + isFromUser +
                ", contentType=" + contentType +
                '}';
    }
}
