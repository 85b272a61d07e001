package com.lanrovan.csw.protocols.vo.dashboard;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 资金流动：流入、流出、转入、转出
 */
@Message
public class MoneyRunning {
    @Index(0)
    @Optional
    public Flow comeIn;// 流入
    @Index(1)
    @Optional
    public Flow comeOut;// 流出
    @Index(2)
    @Optional
    public Flow shiftIn;// 转入
    @Index(3)
    @Optional
    public Flow shiftOut;// 转出

    @Override
    public String toString() {
        return "MoneyRunning{" +
                "comeIn=" + comeIn +
                ", comeOut=" + comeOut +
                ", shiftIn=" + shiftIn +
                ", shiftOut=" + shiftOut +
                '}';
    }

    /**
     * 一项资金流动
     */
    @Message
    public static class Flow {
        @Index(0)
        @NotNullable
        public long amount;// 金额（单位：分）
        @Index(1)
        @Optional
        public String name;// 名称

        @Override
        public String toString() {
            return "Flow{" +
                    "amount=" + amount +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
