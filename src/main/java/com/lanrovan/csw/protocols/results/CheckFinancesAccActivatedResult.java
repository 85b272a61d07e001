package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Whether the finance account is activated.
 */
@Message
public class CheckFinancesAccActivatedResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public Boolean isActivated; // activated

    @Override
    public String toString() {
        return "CheckFinancesAccActivatedResult{" +
                "status=" + status +
                ", isActivated=" + isActivated +
                '}';
    }
}
