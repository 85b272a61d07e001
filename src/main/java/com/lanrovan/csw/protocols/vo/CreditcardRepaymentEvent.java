/*
 * Carries a credit card repayment reminder over MessagePack: the card id, how many days ahead to
 * remind, optional card text and the full card record.
 */
package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 信用卡自动还款日
 */
@Message
public class CreditcardRepaymentEvent {
    @Index(0)
    @NotNullable
    public long cardId;// cardId
    @Index(1)
    @NotNullable
    public int forwardRemindDay; // 提前几天提醒
    @Index(2)
    @Optional
    public String cardInfo;//卡片信息
    /**
     * The card record is marked not nullable, so it must be set before the event is packed.
     */
    @Index(3)
    @NotNullable
    public NbkCreditcard mCreditcardAttr;//完整的信用卡信息

    @Override
    public String toString() {
        // The nested card prints through its own toString.
        return "CreditcardRepaymentEvent{" +
                "cardId=" + cardId +
                ", forwardRemindDay=" + forwardRemindDay +
                ", cardInfo='" + cardInfo + '\'' +
                ", mCreditcardAttr=" + mCreditcardAttr +
                '}';
    }
}
