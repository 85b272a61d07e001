package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * Annual budget save answer.
 */
@Message
public class SetSurplusResults {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Override
    public String toString() {
        return "SetSurplusResults{" +
                "status=" + status +
                '}';
    }
}
