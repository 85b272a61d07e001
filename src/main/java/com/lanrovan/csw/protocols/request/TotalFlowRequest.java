package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 收支统计请求
 */
@Message
public class TotalFlowRequest {

    @Index(0)
    @Optional
    public Long lastUpdateTime;// 上次更新时间

    @Override
    public String toString() {
        return "TotalFlowRequest{" +
                "lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
