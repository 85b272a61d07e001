package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * App log upload answer.
 */
@Message
public class UploadAppLogResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Override
    public String toString() {
        return "UploadAppLogResult{" +
                "status=" + status +
                '}';
    }
}
