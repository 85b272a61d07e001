package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Message;

/**
 * 获取年度预算
 */
@Message
public class AnnualSurplusRequest {

    @Override
    public String toString() {
        return "AnnualSurplusRequest{}";
    }
}
