package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 银行列表请求
 */
@Message
public class BankListRequest {

    @Index(0)
    @NotNullable
    public long lastUptTime;// 上次更新时间

    @Override
    public String toString() {
        return "BankListRequest{" +
                "lastUptTime=" + lastUptTime +
                '}';
    }
}
