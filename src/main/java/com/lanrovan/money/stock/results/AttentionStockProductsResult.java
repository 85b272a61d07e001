/*
 * Reply message pairing a required response status with an optional stock list and timestamp,
 * packed by msgpack as an array in @Index order.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;
import com.lanrovan.money.stock.vo.AttentionStockProduct;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Description: 自选股列表返回
 */
@Message
public class AttentionStockProductsResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;
    @Index(1)
    @Optional
    public List<AttentionStockProduct> stockProducts;
    /**
     * Boxed Long, so it stays null when the sender omits it instead of reading as 0.
     */
    @Index(2)
    @Optional
    public Long lastUptTime;

    @Override
    public String toString() {
        return "AttentionStockProductsResult{" +
                "status=" + status +
                ", stockProducts=" + stockProducts +
                ", lastUptTime=" + lastUptTime +
                '}';
    }
}
