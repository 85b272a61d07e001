package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 获取还款支付信息
 */
@Message
public class GetPaymentInfoRequest {

    @Index(0)
    @NotNullable
    public long cswCardId;// 卡id

    @Override
    public String toString() {
        return "GetPaymentInfoRequest{" +
                "cswCardId=" + cswCardId +
                '}';
    }
}
