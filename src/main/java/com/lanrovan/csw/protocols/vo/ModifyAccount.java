package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 修改账户设置
 */
@Message
public class ModifyAccount {
    @Index(0)
    @NotNullable
    public long accountId;// 账户id
    @Index(1)
    @Optional
    public Boolean isRemind;// 是否提醒，null表示不修改

    @Override
    public String toString() {
        return "ModifyAccount{" +
                "accountId=" + accountId +
                ", isRemind=" + isRemind +
                '}';
    }
}
