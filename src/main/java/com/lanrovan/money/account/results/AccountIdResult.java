/*
 * Replies with a response status, an account id and an account status, packed by MessagePack in
 * index order 0 to 2.
 */
package com.lanrovan.money.account.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class AccountIdResult {
    /**
     * NotNullable means a nil status is rejected when packing or unpacking.
     */
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    @Index(1)
    @NotNullable
    public Long accountId;

    /**
     * 积分卡状态
     */
    @Index(2)
    @Optional
    public int accountStatus;

    @Override
    public String toString() {
        return AccountIdResult.class.getCanonicalName() + "{status=" + status + "accountId=" + accountId + "accountStatus=" + accountStatus + "}";
    }
}
