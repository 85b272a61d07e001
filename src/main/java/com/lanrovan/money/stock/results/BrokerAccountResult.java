/*
 * Answers a request for one broker account. Slot 0 holds the status and slot 1 the BrokerAccount
 * itself; slots 2 and 5 hold the StockPosition and PositionCurrent lists, and slots 3 and 4 hold
 * version and lastUptTime. Next to AccountPositionsResult, the extra account record shifts
 * version, lastUptTime and currents one slot later, so the two classes' slots do not line up.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;
import com.lanrovan.csw.protocols.vo.PositionCurrent;
import com.lanrovan.money.position.vo.StockPosition;
import com.lanrovan.money.stock.vo.BrokerAccount;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 发送给账户服务，返回相关证券账户持仓请求的响应结果
 */
@Message
public class BrokerAccountResult {

    /**
     * 状态码
     */
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * 此request相关的证券账户信息
     */
    @Index(1)
    @Optional
    public BrokerAccount brokerAccount;

    /**
     * 持仓列表
     */
    @Index(2)
    @Optional
    public List<StockPosition> positions;

    /**
     * 版本号
     */
    @Index(3)
    @Optional
    public Long version;

    /**
     * 最后更新时间
     */
    @Index(4)
    @Optional
    public Long lastUptTime;

    /**
     * 当前持仓列表
     */
    @Index(5)
    @Optional
    public List<PositionCurrent> currents;

    @Override
    public String toString() {
        // brokerAccount prints through BrokerAccount.toString, which in turn nests the Broker and
        // BrokerLoginInfo text, so one result can produce a long line.
        return "BrokerAccountResult{" +
                "status=" + status +
                ", brokerAccount=" + brokerAccount +
                ", positions=" + positions +
                ", version=" + version +
                ", lastUptTime=" + lastUptTime +
                ", currents=" + currents +
                '}';
    }
}
