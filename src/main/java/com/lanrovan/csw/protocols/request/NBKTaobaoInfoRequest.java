package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 淘宝/支付宝登录辅助信息请求
 */
@Message
public class NBKTaobaoInfoRequest {

    @Index(0)
    @NotNullable
    public long lastUptTime;// 上次更新时间

    @Override
    public String toString() {
        return "NBKTaobaoInfoRequest{" +
                "lastUptTime=" + lastUptTime +
                '}';
    }
}
