package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 理财持仓（锁定期）
 */
@Message
public class PositionFinalcial implements IPosition {
    @Index(0)
    @NotNullable
    public BasisPosition basis;// 持仓信息
    @Index(1)
    @Optional
    public Long expectProfit;// 预期收益（单位：分）
    @Index(2)
    @Optional
    public Double expectProfitRate;// 预期收益率
    @Index(3)
    @Optional
    public Long interestStartDay;// 起息日（秒）
    @Index(4)
    @Optional
    public Long dueDay;// 到期日（秒）
    @Index(5)
    @Optional
    public Long incomeLastDay;// 昨日收益

    /**
     * Returns basis as decoded, null if it was not sent.
     */
    @Override
    public BasisPosition getBasis() {
        return basis;
    }

    @Override
    public String toString() {
        return "PositionFinalcial{" +
                "basis=" + basis +
                ", expectProfit=" + expectProfit +
                ", expectProfitRate=" + expectProfitRate +
                ", interestStartDay=" + interestStartDay +
                ", dueDay=" + dueDay +
                ", incomeLastDay=" + incomeLastDay +
                '}';
    }
}
