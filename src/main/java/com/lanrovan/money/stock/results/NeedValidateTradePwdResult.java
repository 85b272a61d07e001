/*
 * Reply message pairing a required status with an optional Boolean need flag, packed by msgpack as
 * a two-element array.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Description: 证券交易资金密码是否需要校验
 */
@Message
public class NeedValidateTradePwdResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * Boxed Boolean with three states: true, false, or null when absent.
     */
    @Index(1)
    @Optional
    public Boolean need;

    public NeedValidateTradePwdResult() {
    }

    @Override
    public String toString() {
        // Prints need before status, the reverse of the @Index order.
        return "NeedValidateTradePwdResult [need=" + need + ", status="
                + status + "]";
    }
}
