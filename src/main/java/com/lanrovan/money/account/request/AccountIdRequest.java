/*
 * Wraps one account id as a MessagePack message; toString prefixes the value with the class's full
 * canonical name.
 */
package com.lanrovan.money.account.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class AccountIdRequest {
    @Index(0)
    @NotNullable
    public Long accountId;

    @Override
    public String toString() {
        return AccountIdRequest.class.getCanonicalName() + "{accountId=" + accountId + "}";
    }
}
