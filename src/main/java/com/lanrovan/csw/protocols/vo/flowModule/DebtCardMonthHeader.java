package com.lanrovan.csw.protocols.vo.flowModule;

import com.lanrovan.csw.protocols.util.ToString;
import com.lanrovan.csw.protocols.vo.dashboard.CategoryStatistical;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 借记卡月度流水头
 */
@Message
public class DebtCardMonthHeader {
    @Index(0)
    @NotNullable
    public int ym;// 年月，例如201501
    @Index(1)
    @Optional
    public List<CategoryStatistical> inflows;// 流入
    @Index(2)
    @Optional
    public List<CategoryStatistical> outFlows;// 流出

    @Override
    public String toString() {
        return "DebtCardMonthHeader{" +
                "ym=" + ym +
                ", inflows=" + ToString.format(inflows) +
                ", outFlows=" + ToString.format(outFlows) +
                '}';
    }
}
