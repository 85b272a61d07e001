package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 网银账户列表请求
 */
@Message
public class NbkAccountListRequest {

    @Index(0)
    @Optional
    public Long lastUpdateTime;// 上次请求时，客户端缓存的服务器时间

    @Index(1)
    @Optional
    public Long version;// 版本号

    @Override
    public String toString() {
        return "NbkAccountListRequest{" +
                "lastUpdateTime=" + lastUpdateTime +
                ", version=" + version +
                '}';
    }
}
