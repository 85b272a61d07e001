package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 虚拟卡月度汇总请求
 */
@Message
public class VirtualCardFlowHeaderRequest {

    @Index(0)
    @NotNullable
    public long accountId;// 账户id

    @Index(1)
    @NotNullable
    public long lastUpdateTime;// 上次更新时间，没有时为0

    @Override
    public String toString() {
        return "VirtualCardFlowHeaderRequest{" +
                "accountId=" + accountId +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
