/*
 * Carries one product on a watch list as a msgpack message, packed as an array in @Index order.
 * The id, code, name, delete flag, modify time and category must be present. Both market codes and
 * the display code may be absent.
 */
package com.lanrovan.money.stock.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class AttentionStockProduct {
    @NotNullable
    @Index(0)
    public long id;
    @NotNullable
    @Index(1)
    public String stockCode; // 股票代码。
    @NotNullable
    @Index(2)
    public String stockName; // 该产品的名称。

    @Optional
    @Index(3)
    public String marketCode; // 市场。

    @Optional
    @Index(4)
    public String internalMarketCode; // 市场（内部）。

    /**
     * The delete flag and the modify time are carried on each entry, so one record can report both
     * its state and when that state last changed.
     */
    @NotNullable
    @Index(5)
    public boolean isDelete; // 是否删除

    @NotNullable
    @Index(6)
    public long lastModifyTime; // 最后修改时间

    @NotNullable
    @Index(7)
    public int category; //产品类型

    @Optional
    @Index(8)
    public String displayCode; // 显示代码

    @Override
    public String toString() {
        return "AttentionStockProduct{" +
               "id=" + id +
               ", stockCode='" + stockCode + '\'' +
               ", stockName='" + stockName + '\'' +
               ", marketCode='" + marketCode + '\'' +
               ", internalMarketCode='" + internalMarketCode + '\'' +
               ", isDelete=" + isDelete +
               ", lastModifyTime=" + lastModifyTime +
               ", category=" + category +
               ", displayCode='" + displayCode + '\'' +
               '}';
    }
}
