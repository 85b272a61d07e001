package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 网银：登录方式
 */
@Message
public class NbkInputTypeInfo {
    @Index(0)
    @NotNullable
    public long nbkBankId;// 银行id
    @Index(1)
    @NotNullable
    public int type;// 登录方式
    @Index(2)
    @Optional
    public String accHint;// 账号提示
    @Index(3)
    @Optional
    public String pwdHint;// 密码提示
    @Index(4)
    @Optional
    public String parseRule;// 解析规则
    @Index(5)
    @Optional
    public Boolean isAvailable;// 是否可用，null视为可用

    @Override
    public String toString() {
        return "NbkInputTypeInfo{" +
                "nbkBankId=" + nbkBankId +
                ", type=" + type +
                ", accHint='" + accHint + '\'' +
                ", pwdHint='" + pwdHint + '\'' +
                ", parseRule='" + parseRule + '\'' +
                ", isAvailable=" + isAvailable +
                '}';
    }
}
