package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 上报推送ID
 */
@Message
public class UploadPushInfoRequest {

    /**
     * Optional, so pushId may be null after decoding; callers must check.
     */
    @Index(0)
    @Optional
    public String pushId;

    @Override
    public String toString() {
        return "UploadPushInfoRequest{" +
                "pushId='" + pushId + '\'' +
                '}';
    }
}
