package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.payment.CardInfo;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Debit cards usable for repayment.
 */
@Message
public class GetBankNameResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public List<CardInfo> cardInfos; // cards

    @Override
    public String toString() {
        return "GetBankNameResult{" +
                "status=" + status +
                ", cardInfos=" + cardInfos +
                '}';
    }
}
