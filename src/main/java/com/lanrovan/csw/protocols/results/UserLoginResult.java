package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.UserInfo;
import com.lanrovan.csw.protocols.vo.UserThirdPartyInfo;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Login answer. The access token comes in the X-ACCESS-TOKEN header.
 */
@Message
public class UserLoginResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public UserInfo lanrovanUser; // user

    @Index(2)
    @Optional
    public List<UserThirdPartyInfo> thirdPartyInfos; // third party accounts

    @Override
    public String toString() {
        return "UserLoginResult{" +
                "status=" + status +
                ", lanrovanUser=" + lanrovanUser +
                ", thirdPartyInfos=" + thirdPartyInfos +
                '}';
    }
}
