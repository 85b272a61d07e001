/*
 * Carries a user's account as a MessagePack message. The id and user id are required. The rest are
 * optional: type, organisation, holder, parent id, card numbers, deletion flag, creation time,
 * balance in cents and a list of sub-account positions. Every optional field is boxed, so null
 * means the value was not sent.
 */
package com.lanrovan.money.account.vo;

import com.lanrovan.csw.protocols.vo.NbkSubaccountPosition;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class Account {

    @Index(0)
    @NotNullable
    public long mId;

    @Index(1)
    @NotNullable
    public long uid;

    @Optional
    @Index(2)
    public String type;

    @Optional
    @Index(3)
    public Integer orgId;

    @Optional
    @Index(4)
    public Integer orgType;

    @Optional
    @Index(5)
    public String accountHolder;

    @Optional
    @Index(6)
    public Integer parId;

    @Optional
    @Index(7)
    public String cardNos;

    /**
     * A boxed Boolean, so null, unlike false, means the flag was not supplied.
     */
    @Optional
    @Index(8)
    public Boolean isDeleted;

    @Optional
    @Index(9)
    public Long createTime;

    @Optional
    @Index(10)
    public Long accountMoney;//单位分

    /**
     * Printed with List.toString, so each element shows through its own toString and a null list
     * prints as null.
     */
    @Optional
    @Index(11)
    public List<NbkSubaccountPosition> subAccountPositions;

    @Override
    public String toString() {
        return "Account{" +
                "mId=" + mId +
                ", uid=" + uid +
                ", type='" + type + '\'' +
                ", orgId=" + orgId +
                ", orgType=" + orgType +
                ", accountHolder='" + accountHolder + '\'' +
                ", parId=" + parId +
                ", cardNos='" + cardNos + '\'' +
                ", isDeleted=" + isDeleted +
                ", createTime=" + createTime +
                ", accountMoney=" + accountMoney +
                ", subAccountPositions=" + subAccountPositions +
                '}';
    }
}
