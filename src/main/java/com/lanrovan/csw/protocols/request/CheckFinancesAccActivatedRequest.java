package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Message;

/**
 * 查询理财账户是否已激活
 */
@Message
public class CheckFinancesAccActivatedRequest {

    @Override
    public String toString() {
        return "CheckFinancesAccActivatedRequest{}";
    }
}
