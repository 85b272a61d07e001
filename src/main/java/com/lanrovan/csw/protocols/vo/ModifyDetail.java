package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 修改流水
 */
@Message
public class ModifyDetail {
    @Index(0)
    @NotNullable
    public long detailId;// 流水id
    @Index(1)
    @Optional
    public Long categoryId;// 分类id
    @Index(2)
    @Optional
    public String memo;// 备注

    @Override
    public String toString() {
        return "ModifyDetail{" +
                "detailId=" + detailId +
                ", categoryId=" + categoryId +
                ", memo='" + memo + '\'' +
                '}';
    }
}
