package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 流水明细同步请求
 */
@Message
public class FlowDetailRequest {

    @Index(0)
    @NotNullable
    public long lastFlowSyncTime;// 流水上次同步时间

    @Index(1)
    @NotNullable
    public long lastCategorySyncTime;// 分类上次同步时间

    @Index(2)
    @NotNullable
    public long lastCurrencySyncTime;// 币种上次同步时间

    @Override
    public String toString() {
        return "FlowDetailRequest{" +
                "lastFlowSyncTime=" + lastFlowSyncTime +
                ", lastCategorySyncTime=" + lastCategorySyncTime +
                ", lastCurrencySyncTime=" + lastCurrencySyncTime +
                '}';
    }
}
