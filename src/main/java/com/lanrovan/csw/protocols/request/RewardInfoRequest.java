package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 获取积分奖励信息
 */
@Message
public class RewardInfoRequest {

    @Index(0)
    @NotNullable
    public long lastUpdateTime;// 上次更新时间，没有时为0

    @Override
    public String toString() {
        return "RewardInfoRequest{" +
                "lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
