/*
 * Asks for one broker account and its holdings by accountId; it has no user field. Slots 0 to 2
 * hold accountId, version and lastUpdateTime. The last two are boxed and may be null, while
 * accountId reads 0 if it is never set.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 发送给账户服务，返回相关证券账户持仓请求（注意，没有用户信息字段）
 */
@Message
public class BrokerAccountRequest {

    /**
     * 账户id
     */
    @Index(0)
    @NotNullable
    public long accountId;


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
    @Index(2)
    @Optional
    public Long lastUpdateTime;


    @Override
    public String toString() {
        // Unset boxed fields appear as version=null and lastUpdateTime=null.
        return "BrokerAccountRequest{" +
                "accountId=" + accountId +
                ", version=" + version +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
