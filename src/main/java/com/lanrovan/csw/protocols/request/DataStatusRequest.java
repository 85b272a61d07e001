package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 增量同步查询请求
 */
@Message
public class DataStatusRequest {

    /**
     * Optional, so lastUpdateTime may decode as null and readers must check it.
     */
    @Index(0)
    @Optional
    public Long lastUpdateTime;

    @Override
    public String toString() {
        return "DataStatusRequest{" +
                "lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
