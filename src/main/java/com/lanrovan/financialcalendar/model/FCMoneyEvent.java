/*
 * Holds one money event as a MessagePack @Message. Each @Index fixes the field's position in the
 * encoded array, and @Optional lets it be absent, so every boxed field, including the amounts,
 * times and ids, may be null after decoding. The fields after index 18 have no index and hold
 * list-display settings with fixed starting values. The class has no logic beyond toString, which
 * reports only indices 0 through 10.
 */
package com.lanrovan.financialcalendar.model;

import com.lanrovan.csw.protocols.vo.EventAction;

import java.util.Arrays;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class FCMoneyEvent {


    @Index(0)
    @Optional
    public String eventId;

    @Index(1)
    @Optional
    public String name;

    @Index(2)
    @Optional
    public Long originalMoney;

    @Index(3)
    @Optional
    public Long deliveredMoney;

    @Index(4)
    @Optional
    public Long deliveryTime;

    @Index(5)
    @Optional
    public String accountInfo;


    @Index(6)
    @Optional
    public String[] describes;

    @Index(7)
    @Optional
    public EventAction itemClickAction;

    @Index(8)
    @Optional
    public EventAction rightBtnAction;

    @Index(9)
    @Optional
    public String type;

    @Index(10)
    @Optional
    public Long accountId;

    @Index(11)
    @Optional
    public Long interest;

    @Index(12)
    @Optional
    public String tailNo;

    @Index(13)
    @Optional
    public Integer typeId;

    @Index(14)
    @Optional
    public Integer year;

    @Index(15)
    @Optional
    public Integer month;

    @Index(16)
    @Optional
    public Integer cashflowDirection;

    @Index(17)
    @Optional
    public String weekday;

    @Index(18)
    @Optional
    public String iconUrl;

    /**
     * These display settings start at the same values on every new instance; day starts at 0.
     */
    public int itemType = 4;
    public boolean hasMonthRemin = true;
    public boolean isEndRemindInMonth = false;
    public boolean isTodayNoDataShowDivider = true;
    public long day;


    /**
     * Uses Arrays.toString so the contents of describes are printed rather than the array
     * reference. accountId is wrapped in quotes although it is a Long, and the fields from
     * interest onward are not printed.
     */
    @Override
    public String toString() {
        return "MoneyEvent{" +
                "eventId='" + eventId + '\'' +
                ", name='" + name + '\'' +
                ", originalMoney=" + originalMoney +
                ", deliveredMoney=" + deliveredMoney +
                ", deliveryTime=" + deliveryTime +
                ", accountInfo='" + accountInfo + '\'' +
                ", describes=" + Arrays.toString(describes) +
                ", itemClickAction=" + itemClickAction +
                ", rightBtnAction=" + rightBtnAction +
                ", type='" + type + '\'' +
                ", accountId='" + accountId + '\'' +
                '}';
    }

    /**
     * A public no-argument constructor lets the MessagePack template create the object before it
     * sets the indexed fields.
     */
    public FCMoneyEvent(){

    }
}
