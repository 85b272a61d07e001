/*
 * Holds one point of a net-value series, a timestamp and an amount, as a msgpack message; both are
 * required and are packed by position, time first and value second.
 */
package com.lanrovan.money.stock.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class AssetsNetValue {
    @Index(0)
    @NotNullable
    /**
     * 日期
     */
    public long time;

    @Index(1)
    @NotNullable
    /**
     * 金额
     */
    public double value;

    @Override
    public String toString() {
        return "AssetsNetValue{" +
               "time=" + time +
               ", value=" + value +
               '}';
    }
}
