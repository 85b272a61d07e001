/*
 * Links one StockProduct with the number of shares held and an optional position id. The nested
 * product is packed as its own message inside slot 0 and must not be null.
 */
package com.lanrovan.money.stock.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class HoldStockProduct {
    @NotNullable
    @Index(0)
    public StockProduct productInfo;

    @NotNullable
    @Index(1)
    public long share; // 持有股数。

    @Optional
    @Index(2)
    public String positionRealId; // 持仓Id

    @Override
    public String toString() {
        return "HoldStockProduct{" +
               "productInfo=" + productInfo +
               ", share=" + share +
               ", positionRealId='" + positionRealId + '\'' +
               '}';
    }
}
