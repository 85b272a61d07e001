package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 获取单个账户
 */
@Message
public class GetSingleAccountRequest {

    @Index(0)
    @NotNullable
    public long accountId;// 账户id

    @Override
    public String toString() {
        return "GetSingleAccountRequest{" +
                "accountId=" + accountId +
                '}';
    }
}
