package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.flowModule.TotalCategoryStatistical;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Category statistics of the flows, by month.
 */
@Message
public class TotalFlowResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public List<TotalCategoryStatistical> categoryFlows; // one per month

    @Index(2)
    @Optional
    public Long lastUpdateTime; // last update time

    @Override
    public String toString() {
        return "TotalFlowResult{" +
                "status=" + status +
                ", categoryFlows=" + categoryFlows +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
