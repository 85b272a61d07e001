/*
 * Names the broker account to refresh by its id alone, in MessagePack slot 0; since accountId is a
 * primitive long, it is 0 if the sender never sets it.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 信卡物登陆账户的刷新请求
 */
@Message
public class RefreshBrokerAccountRequest {

    /**
     * 券商帐号ID
     */
    @Index(0)
    @NotNullable
    public long accountId;


    @Override
    public String toString() {
        return "RefreshBrokerAccountRequest{" +
                "accountId=" + accountId +
                '}';
    }
}
