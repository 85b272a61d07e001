/*
 * Reports the outcome of removing a broker account's positions as one ResponseStatus in slot 0,
 * marked @NotNullable so that a result lacking a status is rejected during encoding.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 删除证券账户相关的响应
 */
@Message
public class RemoveBrokerAccountResult {

    /**
     * 状态码
     */
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    @Override
    public String toString() {
        return "RemoveBrokerAccountResult{" +
                "status=" + status +
                '}';
    }
}
