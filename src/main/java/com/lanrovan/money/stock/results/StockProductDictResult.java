/*
 * Reply message with a required status, an optional list of StockProduct entries and an optional
 * lastUptTime timestamp, packed by msgpack in @Index order.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;
import com.lanrovan.money.stock.vo.StockProduct;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Description:股票产品结果
 */
@Message
public class StockProductDictResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * Null when the sender omits it, so check it before iterating.
     */
    @Index(1)
    @Optional
    public List<StockProduct> stockProducts;

    /**
     * Boxed Long, so an absent value reads as null rather than 0.
     */
    @Index(2)
    @Optional
    public Long lastUptTime;

    @Override
    public String toString() {
        return "StockProductDictResult{" +
                "status=" + status +
                ", stockProducts=" + stockProducts +
                ", lastUptTime=" + lastUptTime +
                '}';
    }
}
