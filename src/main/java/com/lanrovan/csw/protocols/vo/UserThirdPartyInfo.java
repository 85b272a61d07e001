package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 用户绑定的第三方账号
 */
@Message
public class UserThirdPartyInfo {
    @Index(0)
    @NotNullable
    public int thirdPartyType;// 第三方类型
    @Index(1)
    @Optional
    public String openId;// 第三方账号id
    @Index(2)
    @Optional
    public String nickName;// 昵称

    @Override
    public String toString() {
        return "UserThirdPartyInfo{" +
                "thirdPartyType=" + thirdPartyType +
                ", openId='" + openId + '\'' +
                ", nickName='" + nickName + '\'' +
                '}';
    }
}
