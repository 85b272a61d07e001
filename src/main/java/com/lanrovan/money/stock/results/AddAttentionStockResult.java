/*
 * Reply message that holds only a response status, serialized by msgpack as a one-element array.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * Description: 添加自选返回
 */
@Message
public class AddAttentionStockResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    @Override
    public String toString() {
        return "AddAttentionStockResult{" +
                "status=" + status +
                '}';
    }
}
