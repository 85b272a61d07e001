package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Message;

/**
 * 获取用户签到信息
 */
@Message
public class GetLanrovanUserSignInfoRequest {

    @Override
    public String toString() {
        return "GetLanrovanUserSignInfoRequest{}";
    }
}
