/*
 * Records one asset amount keyed by the int ym. Both fields are required and are packed by msgpack
 * at positions 0 and 1.
 */
package com.lanrovan.money.stock.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class BrokerMonthAsset {
    @Index(0)
    @NotNullable
    public int ym;  // 年月

    @Index(1)
    @NotNullable
    public double money; // 资产

    @Override
    public String toString() {
        return "BrokerMonthAsset{" +
               "ym=" + ym +
               ", money=" + money +
               '}';
    }
}
