package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 预算修改记录
 */
@Message
public class BudgetEditLog {
    @Index(0)
    @NotNullable
    public long money;// 预算金额（单位：分）
    @Index(1)
    @NotNullable
    public long modifyTime;// 修改时间（秒）

    @Override
    public String toString() {
        return "BudgetEditLog{" +
                "money=" + money +
                ", modifyTime=" + modifyTime +
                '}';
    }
}
