package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.flowModule.CreditCardMonthHeader;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Monthly bill headers of a credit card.
 */
@Message
public class CreditCardFlowHeaderResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public List<CreditCardMonthHeader> monthHeaders; // one header per month

    @Index(2)
    @Optional
    public Long lastUpdateTime; // last update time

    @Override
    public String toString() {
        return "CreditCardFlowHeaderResult{" +
                "status=" + status +
                ", monthHeaders=" + monthHeaders +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
