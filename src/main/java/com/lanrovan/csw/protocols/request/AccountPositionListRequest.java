package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 理财账户持仓列表请求
 */
@Message
public class AccountPositionListRequest {

    @Index(0)
    @NotNullable
    public long accountId;// 账户id

    @Index(1)
    @Optional
    public Long version;// 版本号

    @Index(2)
    @Optional
    public Long lastUpdateTime;// 上次请求时，客户端缓存的服务器时间

    @Override
    public String toString() {
        return "AccountPositionListRequest{" +
                "accountId=" + accountId +
                ", version=" + version +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
