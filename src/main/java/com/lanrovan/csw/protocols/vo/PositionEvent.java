/*
 * Pairs a holding's BasisPosition with a reminder time, days of advance notice and optional card
 * text, packed as MessagePack; toString nests the basis's own output.
 */
package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 还款日定时器
 */
@Message
public class PositionEvent {
    /**
     * Required, so it must be set before packing.
     */
    @Index(0)
    @NotNullable
    public BasisPosition basis;//持仓信息
    @Index(1)
    @NotNullable
    public long remindTime;//提醒时间
    @Index(2)
    @NotNullable
    public int forwardRemindDay; // 提前几天提醒
    @Index(3)
    @Optional
    public String cardInfo;//卡片信息

    @Override
    public String toString() {
        return "PositionEvent{" +
                "basis=" + basis +
                ", remindTime=" + remindTime +
                ", forwardRemindDay=" + forwardRemindDay +
                ", cardInfo='" + cardInfo + '\'' +
                '}';
    }
}
