/*
 * Records one executed trade as a msgpack message with all nine fields required: stock name and
 * code, market, side, average price, amount, traded balance, time and flow id.
 */
package com.lanrovan.money.stock.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class TradeFlow {
    @Index(0)
    @NotNullable
    public String stockName; // 股票名称

    @Index(1)
    @NotNullable
    public String stockCode; // 股票代码

    @Index(2)
    @NotNullable
    public String marketCode; // Text 市场

    /**
     * The side is an int code here, unlike EntrustRecord, which stores direction as a boolean.
     */
    @Index(3)
    @NotNullable
    public int entrustBs; // 买卖标志

    /**
     * The price is a float, while businessBalance at index 6 is a long, so the traded balance is
     * stored as a whole number.
     */
    @Index(4)
    @NotNullable
    public float entrustPrice; // 成交平均价格

    @Index(5)
    @NotNullable
    public long entrustAmount; // 委托数量

    @Index(6)
    @NotNullable
    public long businessBalance; // 成交金额

    @Index(7)
    @NotNullable
    public long businessTime; // 成交时间（时间戳）

    @Index(8)
    @NotNullable
    public long id; // 流水Id

    @Override
    public String toString() {
        return "TradeFlow{" +
               "stockName='" + stockName + '\'' +
               ", stockCode='" + stockCode + '\'' +
               ", marketCode='" + marketCode + '\'' +
               ", entrustBs=" + entrustBs +
               ", entrustPrice=" + entrustPrice +
               ", entrustAmount=" + entrustAmount +
               ", businessBalance=" + businessBalance +
               ", businessTime=" + businessTime +
               ", id=" + id +
               '}';
    }
}
