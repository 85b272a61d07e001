/*
 * Asks for all of the caller's broker accounts and carries no account id. The wire order comes
 * from @Index, not from declaration order, so lastUpdateTime is slot 0 and version is slot 1;
 * renumbering them would misalign every peer that decodes this message.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 发送给账户服务，返回用户所有证券账户的请求
 */
@Message
public class BrokerAccountListRequest {

    /**
     * 版本号
     */
    @Index(1)
    @Optional
    public Long version;

    /**
     * 上次请求时，客户端缓存的服务器时间
     * 若此时服务器的最后更新时间和客户端一样，则不用传输数据
     */
    @Index(0)
    @NotNullable
    public long lastUpdateTime;

    @Override
    public String toString() {
        return "BrokerAccountListRequest{" +
                "lastUpdateTime=" + lastUpdateTime +
                ", version=" + version +
                '}';
    }
}
