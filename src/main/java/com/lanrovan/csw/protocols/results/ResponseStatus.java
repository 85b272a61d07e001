package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Status part of every answer; callers treat responseCode 200 as success and 304 as unchanged.
 */
@Message
public class ResponseStatus {

    @Index(0)
    @NotNullable
    public int responseCode; // status code, 200 = success

    @Index(1)
    @Optional
    public String responseInfo; // message for the user

    @Override
    public String toString() {
        return "ResponseStatus{" +
                "responseCode=" + responseCode +
                ", responseInfo='" + responseInfo + '\'' +
                '}';
    }
}
