/*
 * Reply message with a required status, an optional list of StockBankTransFlow records and a
 * modification timestamp, packed by msgpack in @Index order, the same layout as CapitalFlowResult
 * and TradeFlowResult.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;
import com.lanrovan.money.stock.vo.StockBankTransFlow;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Description: 银证转账流水返回
 */
@Message
public class StockBankTransResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    @Index(1)
    @Optional
    public List<StockBankTransFlow> records;

    /**
     * Primitive long, so it is never null and is 0 unless the sender sets it.
     */
    @Index(2)
    @NotNullable
    public long lastModTime;

    @Override
    public String toString() {
        return "StockBankTransResult{" +
                "status=" + status +
                ", records=" + records +
                ", lastModTime=" + lastModTime +
                '}';
    }
}
