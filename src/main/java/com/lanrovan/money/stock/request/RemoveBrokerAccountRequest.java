/*
 * Names, by id in MessagePack slot 0, the broker account whose related positions are to be
 * removed; the primitive long cannot be null and reads 0 when unset.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 *  删除证券账户相关的持仓
 */
@Message
public class RemoveBrokerAccountRequest {


    /**
     * 券商帐号ID
     */
    @Index(0)
    @NotNullable
    public long accountId;


    @Override
    public String toString() {
        return "RemoveBrokerAccountRequest{" +
                "accountId=" + accountId +
                '}';
    }
}
