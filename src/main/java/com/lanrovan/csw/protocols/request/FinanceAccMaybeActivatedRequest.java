package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Message;

/**
 * 通知服务器理财账户可能已激活
 */
@Message
public class FinanceAccMaybeActivatedRequest {

    @Override
    public String toString() {
        return "FinanceAccMaybeActivatedRequest{}";
    }
}
