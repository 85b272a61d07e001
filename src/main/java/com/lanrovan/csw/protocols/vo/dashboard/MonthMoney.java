package com.lanrovan.csw.protocols.vo.dashboard;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 月度金额
 */
@Message
public class MonthMoney {
    @Index(0)
    @NotNullable
    public int ym;// 年月，例如201501
    @Index(1)
    @NotNullable
    public long money;// 金额（单位：分）

    @Override
    public String toString() {
        return "MonthMoney{" +
                "ym=" + ym +
                ", money=" + money +
                '}';
    }
}
