/*
 * Reply message carrying a list of BrokerAccountStocks entries with a required status and an
 * optional last-update timestamp, packed by msgpack in @Index order.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;
import com.lanrovan.money.stock.vo.BrokerAccountStocks;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Description: 券商持有股票信息返回
 */
@Message
public class HoldStockProductResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * Optional list that may be null when it is absent on the wire.
     */
    @Index(1)
    @Optional
    public List<BrokerAccountStocks> accountStocks;

    /**
     * 最近一次更新持仓数据时间
     */
    @Index(2)
    @Optional
    public Long lastUpdateTime;

    /**
     * Public no-arg constructor that msgpack uses to build the object before setting its fields.
     */
    public HoldStockProductResult() {
    }

    @Override
    public String toString() {
        return "HoldStockProductResult{" +
                "status=" + status +
                ", accountStocks=" + accountStocks +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
