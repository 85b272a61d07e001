/*
 * Reply message with a required response status and an entrust number string, packed by msgpack as
 * a two-element array.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * Description: 资金划转
 */
@Message
public class BankBrokerTransferResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    @Index(1)
    public String entrustNo;

    @Override
    public String toString() {
        return "BankBrokerTransferResult{" +
                "status=" + status +
                ", entrustNo='" + entrustNo + '\'' +
                '}';
    }
}
