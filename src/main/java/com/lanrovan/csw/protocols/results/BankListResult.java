package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.Bank;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Banks that can be added by hand.
 */
@Message
public class BankListResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public List<Bank> banks; // banks

    @Index(2)
    @Optional
    public Long lastUptTime; // last update time

    @Override
    public String toString() {
        return "BankListResult{" +
                "status=" + status +
                ", banks=" + banks +
                ", lastUptTime=" + lastUptTime +
                '}';
    }
}
