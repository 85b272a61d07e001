/*
 * Answers a positions query for one account with a status, the holdings as StockPosition entries,
 * the current positions as PositionCurrent entries, and version and lastUptTime values. Only
 * status is @NotNullable; both lists and both Longs are @Optional, so a reader must null-check
 * them before use.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;
import com.lanrovan.csw.protocols.vo.PositionCurrent;
import com.lanrovan.money.position.vo.StockPosition;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class AccountPositionsResult {

    /**
     * 响应状态码
     */
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * 持仓列表
     */
    @Index(1)
    @Optional
    public List<StockPosition> positions;

    /**
     * 版本号
     */
    @Index(2)
    @Optional
    public Long version;

    /**
     * 最后更新时间
     */
    @Index(3)
    @Optional
    public Long lastUptTime;

    /**
     * 当前持仓列表
     */
    @Index(4)
    @Optional
    public List<PositionCurrent> currents;

    @Override
    public String toString() {
        // Each list is rendered through its own toString, so every StockPosition and
        // PositionCurrent element's text appears inside brackets; a null list prints as null.
        return "AccountPositionsResult{" +
                "status=" + status +
                ", positions=" + positions +
                ", version=" + version +
                ", lastUptTime=" + lastUptTime +
                ", currents=" + currents +
                '}';
    }
}
