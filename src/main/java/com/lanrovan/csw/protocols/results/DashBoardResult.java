package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.dashboard.AnnualConsumptionAnalysis;
import com.lanrovan.csw.protocols.vo.dashboard.AssetsDistribution;
import com.lanrovan.csw.protocols.vo.dashboard.Consumption;
import com.lanrovan.csw.protocols.vo.dashboard.MoneyEvents;
import com.lanrovan.csw.protocols.vo.dashboard.MoneyRunning;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Home dashboard data.
 */
@Message
public class DashBoardResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public Property property; // asset and debt totals

    @Index(2)
    @Optional
    public MoneyRunning moneyRunning; // money in and out

    @Index(3)
    @Optional
    public Consumption consumption; // consumption

    @Index(4)
    @Optional
    public AnnualConsumptionAnalysis consumptionAnalysis; // annual consumption analysis

    @Index(5)
    @Optional
    public MoneyEvents moneyEvents; // upcoming money events

    @Index(6)
    @Optional
    public Integer ymd; // date of the distribution, yyyyMMdd

    @Index(7)
    @Optional
    public AssetsDistribution assetsDistribution; // asset distribution

    @Index(8)
    @Optional
    public Long lastLogonTime; // last logon time

    @Index(9)
    @Optional
    public Long version; // version

    @Index(10)
    @Optional
    public Long lastUptTime; // last update time

    /**
     * Asset and debt totals, in fen.
     */
    @Message
    public static class Property {

        @Index(0)
        @NotNullable
        public long asset; // assets

        @Index(1)
        @NotNullable
        public long debt; // debts

        @Override
        public String toString() {
            return "Property{" +
                    "asset=" + asset +
                    ", debt=" + debt +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "DashBoardResult{" +
                "status=" + status +
                ", property=" + property +
                ", moneyRunning=" + moneyRunning +
                ", consumption=" + consumption +
                ", consumptionAnalysis=" + consumptionAnalysis +
                ", moneyEvents=" + moneyEvents +
                ", ymd=" + ymd +
                ", assetsDistribution=" + assetsDistribution +
                ", lastLogonTime=" + lastLogonTime +
                ", version=" + version +
                ", lastUptTime=" + lastUptTime +
                '}';
    }
}
