/*
 * Reply message carrying a response status and an optional list of BrokerFund entries, serialized
 * by msgpack as a two-element array.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;
import com.lanrovan.money.stock.vo.BrokerFund;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class BrokerFundsResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * May be null when omitted, so readers must check it before iterating.
     */
    @Index(1)
    @Optional
    public List<BrokerFund> funds;

    /**
     * Public no-arg constructor that msgpack needs to create the instance.
     */
    public BrokerFundsResult() {
    }

    @Override
    public String toString() {
        return "BrokerFundsResult [status=" + status + ", funds=" + funds
                + "]";
    }

}
