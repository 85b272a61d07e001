/*
 * Describes a reminder entry that carries only an amount in cents, packed as a MessagePack
 * message. It holds an id, the reminder time, days of advance notice, delete and switch flags, and
 * an optional title and card text. toString lists every field for logging.
 */
package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 信用卡提醒，仅提供金额
 */
@Message
public class MoneyPredictEvent {
    @Index(0)
    @NotNullable
    public long mId;// id
    /**
     * Stored as a long with no unit fixed in this class; it is required and reads 0 if unset.
     */
    @Index(1)
    @NotNullable
    public long remindTime;
    @Index(2)
    @NotNullable
    public int forwardRemindDay; // 提前几天提醒
    /**
     * A boxed Long, so an unknown amount stays null rather than becoming 0.
     */
    @Index(3)
    @Optional
    public Long money;// 金额（单位：分）
    @Index(4)
    @NotNullable
    public boolean isDelete;
    /**
     * As a primitive boolean this is false on a newly built event, so the reminder stays off until
     * it is set.
     */
    @Index(5)
    @NotNullable
    public boolean isRemind; //开关是否打开，默认false是关闭的
    @Index(6)
    @Optional
    public String name;// 标题
    @Index(7)
    @Optional
    public String cardInfo;//卡片信息

    @Override
    public String toString() {
        return "MoneyPredictEvent{" +
                "mId=" + mId +
                ", remindTime=" + remindTime +
                ", forwardRemindDay=" + forwardRemindDay +
                ", money=" + money +
                ", isDelete=" + isDelete +
                ", isRemind=" + isRemind +
                ", name='" + name + '\'' +
                ", cardInfo='" + cardInfo + '\'' +
                '}';
    }
}
