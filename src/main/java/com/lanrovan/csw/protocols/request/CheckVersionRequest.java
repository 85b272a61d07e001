package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Message;

/**
 * 检查新版本
 */
@Message
public class CheckVersionRequest {

    @Override
    public String toString() {
        return "CheckVersionRequest{}";
    }
}
