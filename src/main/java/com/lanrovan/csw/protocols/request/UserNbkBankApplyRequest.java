package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 申请支持新的银行
 */
@Message
public class UserNbkBankApplyRequest {

    @Index(0)
    @Optional
    public String bankName;// 银行名称

    @Index(1)
    @Optional
    public String accName;// 账户名

    @Index(2)
    @Optional
    public String accPwd;// 账户密码

    /**
     * Passwords always print masked, as this string goes to the request log.
     */
    @Override
    public String toString() {
        return "UserNbkBankApplyRequest{" +
                "bankName='" + bankName + '\'' +
                ", accName='" + accName + '\'' +
                ", accPwd='******'" +
                '}';
    }
}
