package com.lanrovan.csw.protocols.request;

import com.lanrovan.csw.protocols.vo.FeedBackMsg;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

import java.util.List;

/**
 * 提交意见反馈
 */
@Message
public class SubmitFeedbackRequest {

    @Index(0)
    @Optional
    public List<FeedBackMsg> msgs;// 反馈消息

    @Override
    public String toString() {
        return "SubmitFeedbackRequest{" +
                "msgs=" + msgs +
                '}';
    }
}
