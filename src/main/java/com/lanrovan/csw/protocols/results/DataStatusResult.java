package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Incremental sync state.
 */
@Message
public class DataStatusResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public Boolean dataStatus; // data changed

    @Index(2)
    @Optional
    public Boolean hasNewFlow; // new flows exist

    @Index(3)
    @Optional
    public Boolean hasUnWithdrawedFinanceReward; // unwithdrawn rewards exist

    @Index(4)
    @Optional
    public Long lastUpdateTime; // last update time

    @Override
    public String toString() {
        return "DataStatusResult{" +
                "status=" + status +
                ", dataStatus=" + dataStatus +
                ", hasNewFlow=" + hasNewFlow +
                ", hasUnWithdrawedFinanceReward=" + hasUnWithdrawedFinanceReward +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
