package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.BudgetEditLog;
import com.lanrovan.csw.protocols.vo.dashboard.AnnualConsumptionAnalysis;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Annual budget and consumption. Amounts are in fen.
 * Primitive fields are optional, so an answer carrying only status leaves them 0/false.
 */
@Message
public class AnnualSurplusResults {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public long budget; // annual budget

    @Index(2)
    @Optional
    public long maxBudget; // upper limit of the annual budget

    @Index(3)
    @Optional
    public long consume; // consumption of the year so far

    @Index(4)
    @Optional
    public long consumeAverage; // average yearly consumption

    @Index(5)
    @Optional
    public Long currentMonthConsume; // consumption of the current month

    @Index(6)
    @Optional
    public long newDateTime; // server time in seconds, 0 when unknown

    @Index(7)
    @Optional
    public AnnualConsumptionAnalysis analysis; // monthly consumptions of the year

    @Index(8)
    @Optional
    public List<BudgetEditLog> budgetEditLogs; // budget changes, null when never set

    @Override
    public String toString() {
        return "AnnualSurplusResults{" +
                "status=" + status +
                ", budget=" + budget +
                ", maxBudget=" + maxBudget +
                ", consume=" + consume +
                ", consumeAverage=" + consumeAverage +
                ", currentMonthConsume=" + currentMonthConsume +
                ", newDateTime=" + newDateTime +
                ", analysis=" + analysis +
                ", budgetEditLogs=" + budgetEditLogs +
                '}';
    }
}
