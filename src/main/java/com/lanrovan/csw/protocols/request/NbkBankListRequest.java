package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 可导入银行列表请求
 */
@Message
public class NbkBankListRequest {

    @Index(0)
    @NotNullable
    public long lastUpdateTime;// 上次更新时间，没有时为0

    @Override
    public String toString() {
        return "NbkBankListRequest{" +
                "lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
