package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * Money predict modification answer.
 */
@Message
public class ModifyMoneyPredictResults {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Override
    public String toString() {
        return "ModifyMoneyPredictResults{" +
                "status=" + status +
                '}';
    }
}
