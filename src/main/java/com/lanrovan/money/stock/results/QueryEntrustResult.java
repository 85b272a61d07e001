/*
 * Reply message with a required status and an optional list of EntrustRecord entries, serialized
 * by msgpack as a two-element array.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;
import com.lanrovan.money.stock.vo.EntrustRecord;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Description: 交易历史返回
 */
@Message
public class QueryEntrustResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * Arrives null when the sender omits it, so readers must treat null separately from an empty
     * list.
     */
    @Index(1)
    @Optional
    public List<EntrustRecord> entrusts;

    @Override
    public String toString() {
        return "QueryEntrustResult{" +
                "status=" + status +
                ", entrusts=" + entrusts +
                '}';
    }
}
