/*
 * Carries a request for the positions of one account. It is encoded by MessagePack as an array
 * whose slots follow the @Index numbers. accountId is a primitive and so always holds a value;
 * version and lastUpdateTime are boxed and may be null.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class AccountPositionsRequest {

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
     */
    @Index(2)
    @Optional
    public Long lastUpdateTime;

    @Override
    public String toString() {
        // A null boxed field prints as null. For example, accountId=7 with nothing else set gives
        // AccountPositionsRequest{accountId=7, version=null, lastUpdateTime=null}.
        return "AccountPositionsRequest{" +
                "accountId=" + accountId +
                ", version=" + version +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
