package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * User action log upload answer.
 */
@Message
public class UploadUserActionLogResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Override
    public String toString() {
        return "UploadUserActionLogResult{" +
                "status=" + status +
                '}';
    }
}
