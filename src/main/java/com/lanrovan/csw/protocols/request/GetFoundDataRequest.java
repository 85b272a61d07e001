package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 发现页数据请求
 */
@Message
public class GetFoundDataRequest {

    @Index(0)
    @Optional
    public Long lastUpdateTime;// 上次更新时间

    @Index(1)
    @NotNullable
    public int bannerSizeType;// 横幅尺寸类型

    @Override
    public String toString() {
        return "GetFoundDataRequest{" +
                "lastUpdateTime=" + lastUpdateTime +
                ", bannerSizeType=" + bannerSizeType +
                '}';
    }
}
