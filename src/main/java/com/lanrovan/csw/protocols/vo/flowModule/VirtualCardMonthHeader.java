package com.lanrovan.csw.protocols.vo.flowModule;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 虚拟账户月度消费头
 */
@Message
public class VirtualCardMonthHeader {
    @Index(0)
    @NotNullable
    public int ym;// 年月，例如201501
    @Index(1)
    @NotNullable
    public long consume;// 消费金额（单位：分）

    @Override
    public String toString() {
        return "VirtualCardMonthHeader{" +
                "ym=" + ym +
                ", consume=" + consume +
                '}';
    }
}
