/*
 * Reply message with a required status, an optional list of TradeFlow records and a modification
 * timestamp, packed by msgpack in @Index order.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;
import com.lanrovan.money.stock.vo.TradeFlow;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class TradeFlowResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * May be null when omitted, so check it before iterating.
     */
    @Index(1)
    @Optional
    public List<TradeFlow> records;

    /**
     * Primitive long, so it is never null and is 0 unless the sender sets it.
     */
    @Index(2)
    @NotNullable
    public long lastModTime;

    @Override
    public String toString() {
        return "TradeFlowResult{" +
                "status=" + status +
                ", records=" + records +
                ", lastModTime=" + lastModTime +
                '}';
    }
}
