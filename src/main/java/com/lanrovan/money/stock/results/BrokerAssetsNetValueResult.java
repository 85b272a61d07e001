/*
 * Reply message for a net-value chart, carrying a status, two optional lists of AssetsNetValue
 * points, a request timestamp, a category code, a start date and a trading-day flag. msgpack packs
 * them as an array in @Index order, and peers read by position, so the indices must stay stable.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;
import com.lanrovan.money.stock.vo.AssetsNetValue;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Description: 收益走势图请求返回
 */
@Message
public class BrokerAssetsNetValueResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;
    /*券商资产列表*/
    @Index(1)
    @Optional
    public List<AssetsNetValue> brokerValues;
    /*点图列表*/
    @Index(2)
    @Optional
    public List<AssetsNetValue> tapeValues;
    /*最后一次请求时间*/
    @Index(3)
    @Optional
    public Long lastRequestTime;
    /*收益类型*/
    @Index(4)
    @NotNullable
    public Integer netValueCategory;
    /*数据起始日期*/
    @Index(5)
    @Optional
    public Integer dataStartYmd;
    /*今天是否是交易日*/
    @Index(6)
    @Optional
    public Boolean todayIsTradingDay;

    @Override
    public String toString() {
        return "BrokerAssetsNetValueResult{" +
                "status=" + status +
                ", brokerValues=" + brokerValues +
                ", tapeValues=" + tapeValues +
                ", lastRequestTime=" + lastRequestTime +
                ", netValueCategory=" + netValueCategory +
                ", dataStartYmd=" + dataStartYmd +
                ", todayIsTradingDay=" + todayIsTradingDay +
                '}';
    }
}
