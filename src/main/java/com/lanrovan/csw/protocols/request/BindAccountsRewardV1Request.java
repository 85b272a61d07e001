package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 绑定账户奖励请求
 */
@Message
public class BindAccountsRewardV1Request {

    @Index(0)
    @NotNullable
    public long lastUptTime;// 上次更新时间

    @Index(1)
    @NotNullable
    public int rewardType;// 奖励类型

    @Override
    public String toString() {
        return "BindAccountsRewardV1Request{" +
                "lastUptTime=" + lastUptTime +
                ", rewardType=" + rewardType +
                '}';
    }
}
