package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 定期存款持仓
 */
@Message
public class PositionDeposit implements IPosition {
    @Index(0)
    @NotNullable
    public BasisPosition basis;// 持仓信息
    @Index(1)
    @Optional
    public String depositTypeName;// 定期存款类型描述
    @Index(2)
    @Optional
    public String term;// 期限
    @Index(3)
    @Optional
    public Long startTime;// 起息日（秒）
    @Index(4)
    @Optional
    public Long endTime;// 到期日（秒）
    @Index(5)
    @Optional
    public Long interest;// 利息（单位：分）
    @Index(6)
    @Optional
    public Double interestRate;// 利率
    @Index(7)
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
        return "PositionDeposit{" +
                "basis=" + basis +
                ", depositTypeName='" + depositTypeName + '\'' +
                ", term='" + term + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", interest=" + interest +
                ", interestRate=" + interestRate +
                ", incomeLastDay=" + incomeLastDay +
                '}';
    }
}
