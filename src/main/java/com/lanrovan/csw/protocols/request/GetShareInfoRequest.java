package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 获取分享信息
 */
@Message
public class GetShareInfoRequest {

    @Index(0)
    @NotNullable
    public long lastUptTime;// 上次更新时间，没有时为0

    @Override
    public String toString() {
        return "GetShareInfoRequest{" +
                "lastUptTime=" + lastUptTime +
                '}';
    }
}
