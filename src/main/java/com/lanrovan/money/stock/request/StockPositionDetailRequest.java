/*
 * Requests one stock position by its positionRealId string, the only MessagePack slot.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class StockPositionDetailRequest {

    /**
     * 提供一个根据positionRealId查询证券持仓信息的请求
     */
    @Index(0)
    @NotNullable
    public String positionRealId;

    @Override
    public String toString() {
        return "StockPositionDetailRequest{" +
                "positionRealId='" + positionRealId + '\'' +
                '}';
    }
}
