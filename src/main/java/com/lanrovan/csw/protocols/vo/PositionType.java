package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 持仓类型
 */
@Message
public class PositionType {
    @Index(0)
    @NotNullable
    public int type;// 持仓类型
    @Index(1)
    @Optional
    public String name;// 类型名称
    @Index(2)
    @Optional
    public String showColor;// 显示颜色
    @Index(3)
    @Optional
    public Integer orderNo;// 排序序号

    @Override
    public String toString() {
        return "PositionType{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", showColor='" + showColor + '\'' +
                ", orderNo=" + orderNo +
                '}';
    }
}
