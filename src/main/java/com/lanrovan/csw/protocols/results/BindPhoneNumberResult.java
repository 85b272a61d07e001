package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * Phone number binding answer.
 */
@Message
public class BindPhoneNumberResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Override
    public String toString() {
        return "BindPhoneNumberResult{" +
                "status=" + status +
                '}';
    }
}
