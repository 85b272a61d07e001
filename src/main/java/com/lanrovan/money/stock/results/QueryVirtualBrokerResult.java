/*
 * Reply message with a required status, an optional hasVirtualBroker flag and an optional
 * accountId, packed by msgpack in @Index order.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Description: 查询有没有虚拟券商返回
 */
@Message
public class QueryVirtualBrokerResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * Boxed Boolean: true, false, or null when absent.
     */
    @Index(1)
    @Optional
    public Boolean hasVirtualBroker;

    /**
     * Optional Long that may be null independently of the flag above, since nothing here ties the
     * two together.
     */
    @Index(2)
    @Optional
    public Long accountId;

    @Override
    public String toString() {
        return "QueryVirtualBrokerResult{" +
                "status=" + status +
                ", hasVirtualBroker=" + hasVirtualBroker +
                ", accountId=" + accountId +
                '}';
    }
}
