package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 信用卡月度汇总请求
 */
@Message
public class CreditCardFlowHeaderRequest {

    @Index(0)
    @NotNullable
    public long accountId;// 账户id

    @Index(1)
    @NotNullable
    public long lastUpdateTime;// 上次更新时间，没有时为0

    @Override
    public String toString() {
        return "CreditCardFlowHeaderRequest{" +
                "accountId=" + accountId +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
