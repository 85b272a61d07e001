package com.lanrovan.csw.protocols.request;

import com.lanrovan.csw.protocols.vo.ModifyAccount;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 修改账户信息
 */
@Message
public class ModifyAccountRequest {

    @Index(0)
    @Optional
    public ModifyAccount account;// 修改后的账户

    @Override
    public String toString() {
        return "ModifyAccountRequest{" +
                "account=" + account +
                '}';
    }
}
