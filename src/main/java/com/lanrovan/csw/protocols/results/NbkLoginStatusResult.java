package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Net bank login state. 200 logged in, 201 in progress, 410/411 failed.
 */
@Message
public class NbkLoginStatusResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public Long taskId; // login task id

    @Index(2)
    @Optional
    public String entryId; // entry id

    @Index(3)
    @Optional
    public Verification verification; // captcha the user must answer

    /**
     * A captcha challenge, as an image or as text.
     */
    @Message
    public static class Verification {

        @Index(0)
        @Optional
        public String verificationByImg; // image captcha

        @Index(1)
        @Optional
        public String verificationByText; // text captcha

        @Index(2)
        @Optional
        public Long verificationValidTime; // validity

        @Index(3)
        @NotNullable
        public boolean canRefresh; // can be refreshed

        @Index(4)
        @Optional
        public String hintInfo; // hint

        @Override
        public String toString() {
            return "Verification{" +
                    "verificationByImg='" + verificationByImg + '\'' +
                    ", verificationByText='" + verificationByText + '\'' +
                    ", verificationValidTime=" + verificationValidTime +
                    ", canRefresh=" + canRefresh +
                    ", hintInfo='" + hintInfo + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "NbkLoginStatusResult{" +
                "status=" + status +
                ", taskId=" + taskId +
                ", entryId='" + entryId + '\'' +
                ", verification=" + verification +
                '}';
    }
}
