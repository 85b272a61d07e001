package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Message;

/**
 * 网银分录详细列表
 */
@Message
public class NbkDetailedEntryListRequest {

    @Override
    public String toString() {
        return "NbkDetailedEntryListRequest{}";
    }
}
