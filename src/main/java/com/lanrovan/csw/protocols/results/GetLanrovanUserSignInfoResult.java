package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Sign-in data of the finance account.
 */
@Message
public class GetLanrovanUserSignInfoResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public String uuid; // uuid

    @Index(2)
    @Optional
    public String accountName; // account name

    @Index(3)
    @Optional
    public String password; // password

    @Override
    public String toString() {
        return "GetLanrovanUserSignInfoResult{" +
                "status=" + status +
                ", uuid='" + uuid + '\'' +
                ", accountName='" + accountName + '\'' +
                ", password='" + (password == null ? null : "***") + '\'' +
                '}';
    }
}
