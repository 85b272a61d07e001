/*
 * Reply message holding only a response status, serialized by msgpack as a one-element array.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * Description: 删除自选股返回
 */
@Message
public class RemoveAttentionStockResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    @Override
    public String toString() {
        return "RemoveAttentionStockResult{" +
                "status=" + status +
                '}';
    }
}
