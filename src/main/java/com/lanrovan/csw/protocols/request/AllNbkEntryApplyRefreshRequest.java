package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Message;

/**
 * 申请刷新全部网银分录
 */
@Message
public class AllNbkEntryApplyRefreshRequest {

    @Override
    public String toString() {
        return "AllNbkEntryApplyRefreshRequest{}";
    }
}
