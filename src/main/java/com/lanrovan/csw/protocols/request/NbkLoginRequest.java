package com.lanrovan.csw.protocols.request;

import com.lanrovan.csw.protocols.vo.IdentificationInfo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 银行登录
 */
@Message
public class NbkLoginRequest {

    @Index(0)
    @NotNullable
    public long bankId;

    @Index(1)
    @NotNullable
    public int accType;// 账户类别

    @Index(2)
    @NotNullable
    public String entryName;

    @Index(3)
    @NotNullable
    public String password;

    @Index(4)
    @NotNullable
    public boolean isSavePwd;

    /**
     * Indexes 5 to 7 are optional and may arrive absent or nil, decoding as null.
     */
    @Index(5)
    @Optional
    public IdentificationInfo identification;

    /**
     * 淘宝登录Cookies
     */
    @Index(6)
    @Optional
    public String taobaoCookies;

    /**
     * 支付宝登录Cookies
     */
    @Index(7)
    @Optional
    public String alipayCookies;

    @Override
    public String toString() {
        return "NbkLoginRequest{" +
                "bankId=" + bankId +
                ", accType=" + accType +
                ", entryName='" + entryName + '\'' +
                ", password='******'" +
                ", isSavePwd=" + isSavePwd +
                ", identification=" + identification +
                ", taobaoCookies='" + taobaoCookies + '\'' +
                ", alipayCookies='" + alipayCookies + '\'' +
                '}';
    }
}
