package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.dashboard.UserLogonRecord;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Net bank logon records.
 */
@Message
public class UserLogonTraceResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public List<UserLogonRecord> records; // records

    @Override
    public String toString() {
        return "UserLogonTraceResult{" +
                "status=" + status +
                ", records=" + records +
                '}';
    }
}
