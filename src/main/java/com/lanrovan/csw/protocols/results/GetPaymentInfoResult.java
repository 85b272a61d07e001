package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.payment.PaymentInfo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Repayment info of a credit card.
 * Primitive fields are optional, so an answer carrying only status leaves them 0/false.
 */
@Message
public class GetPaymentInfoResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public boolean isFirstPayment; // first repayment of the user

    @Index(2)
    @Optional
    public PaymentInfo paymentInfo; // payment info

    @Override
    public String toString() {
        return "GetPaymentInfoResult{" +
                "status=" + status +
                ", isFirstPayment=" + isFirstPayment +
                ", paymentInfo=" + paymentInfo +
                '}';
    }
}
