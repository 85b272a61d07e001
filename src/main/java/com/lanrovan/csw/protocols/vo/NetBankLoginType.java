package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 银行的一种登录方式及其状态（LoginType.Status 的名称）
 */
@Message
public class NetBankLoginType {
    @Index(0)
    @Optional
    public String type;
    @Index(1)
    @Optional
    public String status;
}
