package com.lanrovan.csw.protocols.vo.dashboard;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 网银登录记录
 */
@Message
public class UserLogonRecord {
    @Index(0)
    @NotNullable
    public long mId;// 记录id
    @Index(1)
    @Optional
    public String bankName;// 银行名称
    @Index(2)
    @Optional
    public String name;// 账号名称
    @Index(3)
    @NotNullable
    public long logonTime;// 登录时间

    @Override
    public String toString() {
        return "UserLogonRecord{" +
                "mId=" + mId +
                ", bankName='" + bankName + '\'' +
                ", name='" + name + '\'' +
                ", logonTime=" + logonTime +
                '}';
    }
}
