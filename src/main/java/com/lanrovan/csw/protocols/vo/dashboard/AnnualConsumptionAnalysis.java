package com.lanrovan.csw.protocols.vo.dashboard;

import com.lanrovan.csw.protocols.util.ToString;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 年度消费分析
 */
@Message
public class AnnualConsumptionAnalysis {
    @Index(0)
    @Optional
    public Long annualBudget;// 年度预算（单位：分）
    @Index(1)
    @Optional
    public List<MonthMoney> consumptions;// 每月消费

    @Override
    public String toString() {
        return "AnnualConsumptionAnalysis{" +
                "annualBudget=" + annualBudget +
                ", consumptions=" + ToString.format(consumptions) +
                '}';
    }
}
