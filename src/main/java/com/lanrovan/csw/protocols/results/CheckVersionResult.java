package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Version check answer.
 * Primitive fields are optional, so an answer carrying only status leaves them 0/false.
 */
@Message
public class CheckVersionResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public boolean hasNewVersion; // a newer version exists

    @Index(2)
    @Optional
    public String versionNumber; // newest version

    @Index(3)
    @Optional
    public String url; // download url

    @Index(4)
    @Optional
    public boolean isShowRemind; // client side: remind the user; not required from the server

    @Override
    public String toString() {
        return "CheckVersionResult{" +
                "status=" + status +
                ", hasNewVersion=" + hasNewVersion +
                ", versionNumber='" + versionNumber + '\'' +
                ", url='" + url + '\'' +
                ", isShowRemind=" + isShowRemind +
                '}';
    }
}
