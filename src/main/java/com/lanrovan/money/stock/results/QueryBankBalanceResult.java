/*
 * Reply message with a required status and an optional bank balance as a Long, packed by msgpack
 * as a two-element array.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class QueryBankBalanceResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * May be null when omitted, so unbox it only after a null check.
     */
    @Index(1)
    @Optional
    public Long bankBalance;

    /**
     * Public no-arg constructor for msgpack instantiation.
     */
    public QueryBankBalanceResult() {
    }

    @Override
    public String toString() {
        return "QueryBankBalanceResult{" +
                "status=" + status +
                ", bankBalance=" + bankBalance +
                '}';
    }
}
