package com.lanrovan.csw.protocols.vo.flowModule;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 流水分类
 */
@Message
public class FlowCategory {
    @Index(0)
    @NotNullable
    public long mId;// 分类id
    @Index(1)
    @Optional
    public String name;// 分类名称
    @Index(2)
    @NotNullable
    public long orderNo;// 排序序号
    @Index(3)
    @NotNullable
    public int direction;// 方向

    @Override
    public String toString() {
        return "FlowCategory{" +
                "mId=" + mId +
                ", name='" + name + '\'' +
                ", orderNo=" + orderNo +
                ", direction=" + direction +
                '}';
    }
}
