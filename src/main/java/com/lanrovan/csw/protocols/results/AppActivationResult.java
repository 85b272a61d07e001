package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * App activation answer.
 */
@Message
public class AppActivationResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Override
    public String toString() {
        return "AppActivationResult{" +
                "status=" + status +
                '}';
    }
}
