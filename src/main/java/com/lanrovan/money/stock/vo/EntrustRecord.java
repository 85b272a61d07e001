/*
 * Holds one entrust or trade entry for a stock account in twelve msgpack slots, numbered 0 to 11.
 * Every field is marked @NotNullable, so the String fields must be set before packing.
 */
package com.lanrovan.money.stock.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 股票账户委托/成交历史记录
 */
@Message
public class EntrustRecord {
    @Index(0)
    @NotNullable
    public String exchangeType; // 交易类别

    @Index(1)
    @NotNullable
    public String entrustNo; // 委托编号

    /**
     * A primitive boolean, so a decoded record always gives a definite yes or no for whether the
     * order can be withdrawn.
     */
    @Index(2)
    @NotNullable
    public boolean withDrawFlag; // 是否可撤单

    @Index(3)
    @NotNullable
    public String stockAccount; // 股票账户

    @Index(4)
    @NotNullable
    public String stockCode; // 股票代码

    @Index(5)
    @NotNullable
    public String stockName; // 股票名称

    /**
     * Direction is a boolean here, so only two sides can be represented, while TradeFlow stores
     * its side as an int code.
     */
    @Index(6)
    @NotNullable
    public boolean buy; // 买卖方向

    /**
     * float keeps only about seven significant decimal digits, so the price is not exact beyond
     * that.
     */
    @Index(7)
    @NotNullable
    public float entrustPrice; // 委托价格

    @Index(8)
    @NotNullable
    public int entrustAmount; // 委托数量


    @Index(9)
    @NotNullable
    public int businessAmount; // 成交数量


    @Index(10)
    @NotNullable
    public int entrustStatus; // 委托状态

    @Index(11)
    @NotNullable
    public long entrustDate; // 委托时间

    /**
     * Used only for text output. It plays no part in msgpack packing or unpacking.
     */
    @Override
    public String toString() {
        return "EntrustRecord{" +
               "exchangeType='" + exchangeType + '\'' +
               ", entrustNo='" + entrustNo + '\'' +
               ", withDrawFlag=" + withDrawFlag +
               ", stockAccount='" + stockAccount + '\'' +
               ", stockCode='" + stockCode + '\'' +
               ", stockName=" + stockName +
               ", buy='" + buy + '\'' +
               ", entrustPrice='" + entrustPrice + '\'' +
               ", entrustAmount='" + entrustAmount + '\'' +
               ", businessAmount='" + businessAmount + '\'' +
               ", entrustStatus='" + entrustStatus + '\'' +
               ", entrustDate='" + entrustDate + '\'' +
               '}';
    }
}
