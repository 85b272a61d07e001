package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.RewardNotification;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Reward counts and notifications.
 */
@Message
public class RewardInfoResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public Integer myRewardCount; // rewards of the user

    @Index(2)
    @Optional
    public Long giftCount; // gifts

    @Index(3)
    @Optional
    public List<RewardNotification> notifications; // notifications

    @Index(4)
    @Optional
    public Long lastUptTime; // last update time

    @Override
    public String toString() {
        return "RewardInfoResult{" +
                "status=" + status +
                ", myRewardCount=" + myRewardCount +
                ", giftCount=" + giftCount +
                ", notifications=" + notifications +
                ", lastUptTime=" + lastUptTime +
                '}';
    }
}
