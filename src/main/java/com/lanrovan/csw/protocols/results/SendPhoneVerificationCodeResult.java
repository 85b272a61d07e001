package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * Phone verification code send answer.
 */
@Message
public class SendPhoneVerificationCodeResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Override
    public String toString() {
        return "SendPhoneVerificationCodeResult{" +
                "status=" + status +
                '}';
    }
}
