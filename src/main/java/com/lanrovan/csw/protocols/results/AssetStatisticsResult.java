package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.AssetStatistics;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Asset statistics of the user.
 */
@Message
public class AssetStatisticsResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public AssetStatistics assetStatistics; // totals

    @Index(2)
    @Optional
    public Long lastUptTime; // last update time

    @Override
    public String toString() {
        return "AssetStatisticsResult{" +
                "status=" + status +
                ", assetStatistics=" + assetStatistics +
                ", lastUptTime=" + lastUptTime +
                '}';
    }
}
