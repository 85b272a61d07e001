package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 银行
 */
@Message
public class Bank {
    @Index(0)
    @NotNullable
    public long id;// 银行id
    @Index(1)
    @NotNullable
    public String name;// 银行名称
    @Index(2)
    @Optional
    public String eName;// 银行英文简称

    @Override
    public String toString() {
        return "Bank{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", eName='" + eName + '\'' +
                '}';
    }
}
