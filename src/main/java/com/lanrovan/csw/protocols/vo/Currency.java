package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 币种
 */
@Message
public class Currency {
    @Index(0)
    @NotNullable
    public long mId;// 币种id
    @Index(1)
    @Optional
    public String name;// 币种名称
    @Index(2)
    @Optional
    public String shortName;// 币种简称
    @Index(3)
    @Optional
    public String flag;// 币种符号

    @Override
    public String toString() {
        return "Currency{" +
                "mId=" + mId +
                ", name='" + name + '\'' +
                ", shortName='" + shortName + '\'' +
                ", flag='" + flag + '\'' +
                '}';
    }
}
