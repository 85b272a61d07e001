package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * Feedback submit answer.
 */
@Message
public class SubmitFeedbackResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Override
    public String toString() {
        return "SubmitFeedbackResult{" +
                "status=" + status +
                '}';
    }
}
