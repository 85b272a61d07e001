/*
 * Reply message with a status, a token string and its expiry time, and msgpack marks all three as
 * @NotNullable.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * Description: 开通令牌返回
 */
@Message
public class HSOpenTokenResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;
    /**
     * Packing fails on a null token, so it must be set even when the status reports a failure.
     */
    @Index(1)
    @NotNullable
    public String token;
    /**
     * Primitive long, so it is never null and is 0 if not set.
     */
    @Index(2)
    @NotNullable
    public long expireTime;

    @Override
    public String toString() {
        return "HSOpenTokenResult{" +
                "status=" + status +
                ", token='" + token + '\'' +
                ", expireTime=" + expireTime +
                '}';
    }
}
