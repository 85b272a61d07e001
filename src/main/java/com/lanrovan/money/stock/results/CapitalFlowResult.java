/*
 * Reply message with a required status, an optional list of CapitalFlow records and a modification
 * timestamp, packed by msgpack in @Index order.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;
import com.lanrovan.money.stock.vo.CapitalFlow;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class CapitalFlowResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    @Index(1)
    @Optional
    public List<CapitalFlow> records;

    /**
     * Primitive long, so it is never null and reads 0 if the sender never set it.
     */
    @Index(2)
    @NotNullable
    public long lastModTime;

    @Override
    public String toString() {
        return "CapitalFlowResult{" +
                "status=" + status +
                ", records=" + records +
                ", lastModTime=" + lastModTime +
                '}';
    }
}
