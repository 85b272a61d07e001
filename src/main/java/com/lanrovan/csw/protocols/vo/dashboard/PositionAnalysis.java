package com.lanrovan.csw.protocols.vo.dashboard;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 某类持仓的金额
 */
@Message
public class PositionAnalysis {
    @Index(0)
    @NotNullable
    public int type;// 持仓类型
    @Index(1)
    @NotNullable
    public long money;// 金额（单位：分）

    @Override
    public String toString() {
        return "PositionAnalysis{" +
                "type=" + type +
                ", money=" + money +
                '}';
    }
}
