package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 设置年度预算
 */
@Message
public class SetSurplusRequest {

    @Index(0)
    @NotNullable
    public long budget;// 年度预算

    @Override
    public String toString() {
        return "SetSurplusRequest{" +
                "budget=" + budget +
                '}';
    }
}
