package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 客户端运行日志
 */
@Message
public class ApplicationLog {
    @Index(0)
    @NotNullable
    public String uuid;// 日志唯一标识
    @Index(1)
    @NotNullable
    public String content;// 日志内容

    @Override
    public String toString() {
        return "ApplicationLog{" +
                "uuid='" + uuid + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
