/*
 * Carries one account id marked optional; as a primitive long it stays 0 when the field is absent
 * from the message.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class CheckBrokerTradeSessionRequest {
    @Index(0)
    @Optional
    public long accountId;

    public CheckBrokerTradeSessionRequest() {}

    @Override
    public String toString() {
        return "CheckBrokerTradeSessionRequest{" +
                "accountId=" + accountId + '}';
    }
}
