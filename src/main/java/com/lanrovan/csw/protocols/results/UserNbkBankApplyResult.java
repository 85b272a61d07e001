package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * Answer to a request for support of another bank.
 */
@Message
public class UserNbkBankApplyResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Override
    public String toString() {
        return "UserNbkBankApplyResult{" +
                "status=" + status +
                '}';
    }
}
