package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * Flow detail modification answer.
 */
@Message
public class ModifyDetailResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Override
    public String toString() {
        return "ModifyDetailResult{" +
                "status=" + status +
                '}';
    }
}
