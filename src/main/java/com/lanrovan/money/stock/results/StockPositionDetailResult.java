/*
 * Answers a lookup of one stock position with a status and the matching StockPosition.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;
import com.lanrovan.money.position.vo.StockPosition;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class StockPositionDetailResult {
    /**
     * 状态码
     */
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * 证券持仓信息
     */
    @Index(1)
    @Optional
    public StockPosition stockPosition;


    @Override
    public String toString() {
        return "StockPositionDetailResult{" +
                "status=" + status +
                ", stockPosition=" + stockPosition +
                '}';
    }
}
