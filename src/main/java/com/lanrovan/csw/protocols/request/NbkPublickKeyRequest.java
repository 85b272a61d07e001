package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 下载网银密码加密公钥
 */
@Message
public class NbkPublickKeyRequest {

    @Index(0)
    @Optional
    public String type;// 公钥格式，如 der

    @Override
    public String toString() {
        return "NbkPublickKeyRequest{" +
                "type='" + type + '\'' +
                '}';
    }
}
