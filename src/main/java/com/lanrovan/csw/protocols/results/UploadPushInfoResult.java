package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * Push info upload answer.
 */
@Message
public class UploadPushInfoResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Override
    public String toString() {
        return "UploadPushInfoResult{" +
                "status=" + status +
                '}';
    }
}
