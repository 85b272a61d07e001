package com.lanrovan.csw.protocols.vo.dashboard;

import com.lanrovan.csw.protocols.util.ToString;
import com.lanrovan.csw.protocols.vo.PositionType;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 资产分布
 */
@Message
public class AssetsDistribution {
    @Index(0)
    @Optional
    public List<PositionType> typs;// 持仓类型
    @Index(1)
    @Optional
    public List<PositionAnalysis> analysises;// 各类型持仓金额
    @Index(2)
    @Optional
    public Long incomeLastDay;// 昨日收益（单位：分）
    @Index(3)
    @Optional
    public Long dueProfit;// 到期收益（单位：分）
    @Index(4)
    @Optional
    public Recommendation recommendation;// 配置建议

    @Override
    public String toString() {
        return "AssetsDistribution{" +
                "typs=" + ToString.format(typs) +
                ", analysises=" + ToString.format(analysises) +
                ", incomeLastDay=" + incomeLastDay +
                ", dueProfit=" + dueProfit +
                ", recommendation=" + recommendation +
                '}';
    }

    /**
     * 资产配置建议
     */
    @Message
    public static class Recommendation {
        @Index(0)
        @Optional
        public String message;// 建议内容

        @Override
        public String toString() {
            return "Recommendation{" +
                    "message='" + message + '\'' +
                    '}';
        }
    }
}
