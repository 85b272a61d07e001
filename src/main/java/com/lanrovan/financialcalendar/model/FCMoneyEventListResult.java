/*
 * Wraps a MessagePack response carrying a list of money events. Only status, at index 0, is marked
 * @NotNullable. The event list, the two money totals, the update time and the notification are
 * optional and may decode as null. toString leaves out currentTime.
 */
package com.lanrovan.financialcalendar.model;

import com.lanrovan.csw.protocols.results.ResponseStatus;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class FCMoneyEventListResult {

    @NotNullable
    @Index(0)
    public ResponseStatus status;

    @Index(1)
    @Optional
    public List<FCMoneyEvent> eventList;

    @Index(2)
    @Optional
    public Long lastUpdateTime;

    @Index(3)
    @Optional
    public Long pendingMoney;

    @Index(4)
    @Optional
    public Long collectingMoney;

    @Index(5)
    @Optional
    public String notification;
    @Optional
    public Long currentTime;

    @Override
    public String toString() {
        return "MoneyEventListResult{" +
                "status=" + status +
                ", eventList=" + eventList +
                ", lastUpdateTime=" + lastUpdateTime +
                ", pendingMoney=" + pendingMoney +
                ", collectingMoney=" + collectingMoney +
                ", notification='" + notification + '\'' +
                '}';
    }
}
