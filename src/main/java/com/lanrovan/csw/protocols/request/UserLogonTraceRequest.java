package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 网银登录记录请求
 */
@Message
public class UserLogonTraceRequest {

    @Index(0)
    @Optional
    public Long lastUpdateTime;// 起始时间，为空时从头开始

    @Index(1)
    @NotNullable
    public int count;// 最多返回条数

    @Index(2)
    @NotNullable
    public boolean forward;// 是否向后查询

    @Override
    public String toString() {
        return "UserLogonTraceRequest{" +
                "lastUpdateTime=" + lastUpdateTime +
                ", count=" + count +
                ", forward=" + forward +
                '}';
    }
}
