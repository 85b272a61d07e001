package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.UnWithdrawedFinanceReward;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Finance rewards not yet withdrawn.
 */
@Message
public class GetUnWithdrawedFinanceRewardResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public List<UnWithdrawedFinanceReward> rewards; // rewards

    @Index(2)
    @Optional
    public Long lastUpdateTime; // last update time

    @Override
    public String toString() {
        return "GetUnWithdrawedFinanceRewardResult{" +
                "status=" + status +
                ", rewards=" + rewards +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
