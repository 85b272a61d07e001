package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 未提取的理财奖励
 */
@Message
public class UnWithdrawedFinanceReward {
    @Index(0)
    @Optional
    public String name;// 名称
    @Index(1)
    @Optional
    public Long money;// 金额（单位：分）
    @Index(2)
    @Optional
    public Long expirationTime;// 过期时间（秒）

    @Override
    public String toString() {
        return "UnWithdrawedFinanceReward{" +
                "name='" + name + '\'' +
                ", money=" + money +
                ", expirationTime=" + expirationTime +
                '}';
    }
}
