/*
 * Reports the outcome of a broker login as a single ResponseStatus; no token or account data comes
 * back in this message.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class BrokerLoginResult {
    /**
     * 登陆结果状态码
     */
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    @Override
    public String toString() {
        return "BrokerLoginResult{" +
                "status=" + status +
                '}';
    }
}
