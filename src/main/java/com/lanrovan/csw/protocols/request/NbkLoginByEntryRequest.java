package com.lanrovan.csw.protocols.request;

import com.lanrovan.csw.protocols.vo.IdentificationInfo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 按已有分录登录银行
 */
@Message
public class NbkLoginByEntryRequest {

    @Index(0)
    @NotNullable
    public long entryId;// 分录id

    @Index(1)
    @Optional
    public String password;// 加密后的密码，为空时使用已保存的密码

    @Index(2)
    @NotNullable
    public boolean isSavePwd;// 是否保存密码

    @Index(3)
    @Optional
    public IdentificationInfo identification;// 设备识别信息

    /**
     * Passwords always print masked, as this string goes to the request log.
     */
    @Override
    public String toString() {
        return "NbkLoginByEntryRequest{" +
                "entryId=" + entryId +
                ", password='******'" +
                ", isSavePwd=" + isSavePwd +
                ", identification=" + identification +
                '}';
    }
}
