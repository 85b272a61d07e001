/*
 * Deprecated reply message with a required status, an optional list of HoldStockProduct entries,
 * an optional timestamp and an optional hasBrokerAcc flag, packed by msgpack in @Index order.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;
import com.lanrovan.money.stock.vo.HoldStockProduct;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Description: 持有股票列表返回
 */
@Deprecated
@Message
public class StockProductResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    @Index(1)
    @Optional
    public List<HoldStockProduct> holdStocks;

    /**
     * Boxed Long, so an omitted timestamp reads as null.
     */
    @Index(2)
    @Optional
    public Long lastUptTime;

    /**
     * Boxed Boolean: true, false, or null when absent.
     */
    @Index(3)
    @Optional
    public Boolean hasBrokerAcc;

    @Override
    public String toString() {
        return "StockProductResult{" +
                "status=" + status +
                ", holdStocks=" + holdStocks +
                ", lastUptTime=" + lastUptTime +
                ", hasBrokerAcc=" + hasBrokerAcc +
                '}';
    }
}
