/*
 * Reply message with a required status, an optional list of BrokerMonthAsset entries and an
 * optional last-update timestamp, packed by msgpack in @Index order.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;
import com.lanrovan.money.stock.vo.BrokerMonthAsset;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Description: 返回每个月的资产走势结果
 */
@Message
public class BrokerMonthAssetResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * Null when omitted on the wire, so check it before use.
     */
    @Index(1)
    @Optional
    public List<BrokerMonthAsset> assets;

    /**
     * Boxed, so an absent value reads as null rather than zero.
     */
    @Index(2)
    @Optional
    public Long lastUpdateTime;
    @Override
    public String toString() {
        return "BrokerMonthAssetResult{" +
                "status=" + status +
                ", assets=" + assets +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
