package com.lanrovan.csw.protocols.request;

import com.lanrovan.csw.protocols.vo.payment.PaymentCertification;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 富友还款请求
 */
@Message
public class FuyouRepayRequest {

    @Index(0)
    @Optional
    public PaymentCertification certification;// 还款凭证信息

    @Override
    public String toString() {
        return "FuyouRepayRequest{" +
                "certification=" + certification +
                '}';
    }
}
