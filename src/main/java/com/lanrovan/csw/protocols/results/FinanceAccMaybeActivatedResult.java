package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Whether the finance account may have been activated.
 */
@Message
public class FinanceAccMaybeActivatedResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public Boolean isActivated; // activated

    @Override
    public String toString() {
        return "FinanceAccMaybeActivatedResult{" +
                "status=" + status +
                ", isActivated=" + isActivated +
                '}';
    }
}
