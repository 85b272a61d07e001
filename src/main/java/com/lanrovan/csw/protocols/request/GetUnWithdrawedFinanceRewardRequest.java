package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 获取未提现的理财奖励
 */
@Message
public class GetUnWithdrawedFinanceRewardRequest {

    @Index(0)
    @Optional
    public Long lastUpdateTime;// 上次更新时间

    @Override
    public String toString() {
        return "GetUnWithdrawedFinanceRewardRequest{" +
                "lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
