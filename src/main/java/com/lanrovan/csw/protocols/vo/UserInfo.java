package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 用户信息
 */
@Message
public class UserInfo {
    @Index(0)
    @NotNullable
    public long uid;// 用户id

    @Override
    public String toString() {
        return "UserInfo{" +
                "uid=" + uid +
                '}';
    }
}
