package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * Repayment submit answer.
 */
@Message
public class FuyouRepayResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Override
    public String toString() {
        return "FuyouRepayResult{" +
                "status=" + status +
                '}';
    }
}
