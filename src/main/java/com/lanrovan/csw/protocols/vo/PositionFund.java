package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 基金持仓
 */
@Message
public class PositionFund implements IPosition {
    @Index(0)
    @NotNullable
    public BasisPosition basis;// 持仓信息
    @Index(1)
    @Optional
    public String fundCode;// 基金编号
    @Index(2)
    @Optional
    public Double netValue;// 最新净值
    @Index(3)
    @Optional
    public Long netDay;// 净值时间（秒）
    @Index(4)
    @Optional
    public Integer wacType;// 角标类型
    @Index(5)
    @Optional
    public Integer sourceSystem;// 来源系统
    @Index(6)
    @Optional
    public Long pl;// 当前盈亏（单位：分）
    @Index(7)
    @Optional
    public Long share;// 当前份额
    @Index(8)
    @Optional
    public Double myriadProfit;// 万份收益
    @Index(9)
    @Optional
    public Double percentSevenDay;// 七日年化
    @Index(10)
    @Optional
    public String fundingState;// 基金状态，onPassage表示在途
    @Index(11)
    @Optional
    public Long incomeLastDay;// 昨日收益（单位：分）
    @Index(12)
    @Optional
    public Double yesterdayProfitRate;// 昨日收益率

    /**
     * Returns basis as decoded, null if it was not sent.
     */
    @Override
    public BasisPosition getBasis() {
        return basis;
    }

    @Override
    public String toString() {
        return "PositionFund{" +
                "basis=" + basis +
                ", fundCode='" + fundCode + '\'' +
                ", netValue=" + netValue +
                ", netDay=" + netDay +
                ", wacType=" + wacType +
                ", sourceSystem=" + sourceSystem +
                ", pl=" + pl +
                ", share=" + share +
                ", myriadProfit=" + myriadProfit +
                ", percentSevenDay=" + percentSevenDay +
                ", fundingState='" + fundingState + '\'' +
                ", incomeLastDay=" + incomeLastDay +
                ", yesterdayProfitRate=" + yesterdayProfitRate +
                '}';
    }
}
