package com.lanrovan.csw.protocols.vo.flowModule;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 流水关联
 */
@Message
public class DetailFlowRelation {
    @Index(0)
    @NotNullable
    public long mRelationId;// 关联id
    @Index(1)
    @NotNullable
    public int mType;// 关联类型
    @Index(2)
    @NotNullable
    public long fromFlowId;// 来源流水id
    @Index(3)
    @NotNullable
    public long toFlowId;// 目标流水id

    @Override
    public String toString() {
        return "DetailFlowRelation{" +
                "mRelationId=" + mRelationId +
                ", mType=" + mType +
                ", fromFlowId=" + fromFlowId +
                ", toFlowId=" + toFlowId +
                '}';
    }
}
