package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.ShareInfo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Share texts.
 * Primitive fields are optional, so an answer carrying only status leaves them 0/false.
 */
@Message
public class GetShareInfoResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public ShareInfo shareInfo; // share info

    @Index(2)
    @Optional
    public ShareInfo smsShareInfo; // share info for SMS

    @Index(3)
    @Optional
    public long lastUptTime; // last update time, 0 when none

    @Override
    public String toString() {
        return "GetShareInfoResult{" +
                "status=" + status +
                ", shareInfo=" + shareInfo +
                ", smsShareInfo=" + smsShareInfo +
                ", lastUptTime=" + lastUptTime +
                '}';
    }
}
