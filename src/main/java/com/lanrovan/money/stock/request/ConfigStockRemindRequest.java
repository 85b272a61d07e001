/*
 * Carries a required boolean isRemind and an optional amplitude, boxed as Integer so that it can
 * be nil and prints as null in toString.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class ConfigStockRemindRequest {

    @Index(0)
    @NotNullable
    public boolean isRemind;

    @Index(1)
    @Optional
    public Integer amplitude;

    public ConfigStockRemindRequest() {
    }

    @Override
    public String toString() {
        return "ConfigStockRemindRequest{" +
                "isRemind=" + isRemind +
                ", amplitude=" + amplitude +
                '}';
    }
}
