package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 关闭分录自动同步
 */
@Message
public class CloseAutoSyncRequest {

    @Index(0)
    @NotNullable
    public long entryId;// 分录id

    @Override
    public String toString() {
        return "CloseAutoSyncRequest{" +
                "entryId=" + entryId +
                '}';
    }
}
