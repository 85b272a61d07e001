/*
 * Reports the outcome of refreshing a broker account as one @NotNullable ResponseStatus in
 * MessagePack slot 0; the message itself carries no refreshed account data.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 信卡物登陆账户的刷新响应
 */
@Message
public class RefreshBrokerAccountResult {

    /**
     * 状态码
     */
    @Index(0)
    @NotNullable
    public ResponseStatus status;


    @Override
    public String toString() {
        return "RefreshBrokerAccountResult{" +
                "status=" + status +
                '}';
    }
}
