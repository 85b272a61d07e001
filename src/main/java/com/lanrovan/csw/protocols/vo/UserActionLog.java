package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 用户行为日志
 */
@Message
public class UserActionLog {
    @Index(0)
    @NotNullable
    public long uid;// 用户id
    @Index(1)
    @NotNullable
    public int type;// 行为类型
    @Index(2)
    @NotNullable
    public long time;// 发生时间
    @Index(3)
    @Optional
    public String info;// 行为信息

    @Override
    public String toString() {
        return "UserActionLog{" +
                "uid=" + uid +
                ", type=" + type +
                ", time=" + time +
                ", info='" + info + '\'' +
                '}';
    }
}
