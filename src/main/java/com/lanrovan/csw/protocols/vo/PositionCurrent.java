package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 活期持仓
 */
@Message
public class PositionCurrent implements IPosition {
    @Index(0)
    @NotNullable
    public BasisPosition basis;// 持仓信息

    /**
     * Returns basis as decoded, null if it was not sent.
     */
    @Override
    public BasisPosition getBasis() {
        return basis;
    }

    @Override
    public String toString() {
        return "PositionCurrent{" +
                "basis=" + basis +
                '}';
    }
}
