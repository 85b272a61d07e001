/*
 * Reply message with a required status and an optional enableAmount count, packed by msgpack as a
 * two-element array.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Description: 可买股数返回
 */
@Message
public class EnableBuyCountResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * Boxed Long, so a missing value reads as null rather than 0, and callers must tell the two
     * apart.
     */
    @Index(1)
    @Optional
    public Long enableAmount;

    @Override
    public String toString() {
        return "EnableBuyCountResult{" +
                "status=" + status +
                ", enableAmount=" + enableAmount +
                '}';
    }
}
