package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 持仓列表请求
 */
@Message
public class PositionListRequest {

    @Index(0)
    @NotNullable
    public int apiVersion;// 接口版本

    @Index(1)
    @Optional
    public Long lastUpdateTime;// 上次请求时，客户端缓存的服务器时间

    @Index(2)
    @Optional
    public Long version;// 版本号

    @Override
    public String toString() {
        return "PositionListRequest{" +
                "apiVersion=" + apiVersion +
                ", lastUpdateTime=" + lastUpdateTime +
                ", version=" + version +
                '}';
    }
}
