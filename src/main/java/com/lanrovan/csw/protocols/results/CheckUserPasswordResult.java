package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * Password check answer.
 */
@Message
public class CheckUserPasswordResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Override
    public String toString() {
        return "CheckUserPasswordResult{" +
                "status=" + status +
                '}';
    }
}
