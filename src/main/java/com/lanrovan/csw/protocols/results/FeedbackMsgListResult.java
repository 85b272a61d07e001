package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.FeedBackFAQ;
import com.lanrovan.csw.protocols.vo.FeedBackMsg;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Feedback messages and FAQs.
 */
@Message
public class FeedbackMsgListResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public List<FeedBackMsg> msgs; // messages

    @Index(2)
    @Optional
    public List<FeedBackFAQ> faqs; // FAQs

    @Index(3)
    @Optional
    public Long lastRequestTime; // server time of this request

    @Override
    public String toString() {
        return "FeedbackMsgListResult{" +
                "status=" + status +
                ", msgs=" + msgs +
                ", faqs=" + faqs +
                ", lastRequestTime=" + lastRequestTime +
                '}';
    }
}
