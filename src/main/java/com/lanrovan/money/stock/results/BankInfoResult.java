/*
 * Reply message with a required status and optional bank id, bank name, card tail and card holder,
 * each at a fixed msgpack array position.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class BankInfoResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status;

    @Index(1)
    @Optional
    public Long bankId;

    @Index(2)
    @Optional
    public String bankName;

    @Index(3)
    @Optional
    public String cardTail;

    @Index(4)
    @Optional
    public String cardHolder;

    /**
     * Public no-arg constructor, which msgpack uses to create the object before filling its
     * fields.
     */
    public BankInfoResult() {
    }

    @Override
    public String toString() {
        return "BankInfoResult [status=" + status + ", bankId="
                + bankId + ", bankName=" + bankName + ", cardTail="
                + cardTail + ", cardHolder=" + cardHolder + "]";
    }

}
