/*
 * Reply message with a required status and an optional enableAmount count, laid out on the wire
 * the same way as EnableBuyCountResult.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class EnableSellCountResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * Null when the sender omits it, so check it before unboxing to avoid a NullPointerException.
     */
    @Index(1)
    @Optional
    public Long enableAmount;

    @Override
    public String toString() {
        return "EnableSellCountResult{" +
                "status=" + status +
                ", enableAmount=" + enableAmount +
                '}';
    }
}
