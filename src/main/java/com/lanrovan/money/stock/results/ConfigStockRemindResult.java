/*
 * Reply message holding only a required response status, serialized by msgpack.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * Description: 设置股票资金流入提醒
 */
@Message
public class ConfigStockRemindResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * Public no-arg constructor used when msgpack creates the object.
     */
    public ConfigStockRemindResult() {
    }

    @Override
    public String toString() {
        return "ConfigStockRemindResult{" +
                "status=" + status +
                '}';
    }
}
