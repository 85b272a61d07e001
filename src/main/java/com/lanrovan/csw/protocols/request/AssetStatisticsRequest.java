package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 资产统计请求
 */
@Message
public class AssetStatisticsRequest {

    @Index(0)
    @Optional
    public Long lastUpdateTime;// 上次请求时，客户端缓存的服务器时间

    @Override
    public String toString() {
        return "AssetStatisticsRequest{" +
                "lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
