package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 停用网银分录
 */
@Message
public class NbkEntryDisableRequest {

    @Index(0)
    @NotNullable
    public long entryId;// 分录id

    @Override
    public String toString() {
        return "NbkEntryDisableRequest{" +
                "entryId=" + entryId +
                '}';
    }
}
