package com.lanrovan.csw.protocols.vo;

import com.lanrovan.csw.protocols.util.ToString;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 网银：账户
 */
@Message
public class NbkAccount {
    @Index(0)
    @NotNullable
    public long mId;// 账户id
    @Index(1)
    @NotNullable
    public int accountType;// 0-信用卡,1-借记卡,2-虚拟账户
    @Index(2)
    @Optional
    public String acountHolder;// 户主
    @Index(3)
    @Optional
    public String cardNos;// 卡号
    @Index(4)
    @NotNullable
    public long acountMoney;// 账户金额（单位：分）
    @Index(5)
    @Optional
    public List<NbkEntry> entrys;// 所属分录
    @Index(6)
    @Optional
    public NbkCreditcard mCreditcardAttr;// 信用卡信息
    @Index(7)
    @Optional
    public List<NbkSubaccountPosition> subaccountPositions;// 子账户持仓

    @Override
    public String toString() {
        return "NbkAccount{" +
                "mId=" + mId +
                ", accountType=" + accountType +
                ", acountHolder='" + acountHolder + '\'' +
                ", cardNos='" + cardNos + '\'' +
                ", acountMoney=" + acountMoney +
                ", entrys=" + ToString.format(entrys) +
                ", mCreditcardAttr=" + mCreditcardAttr +
                ", subaccountPositions=" + ToString.format(subaccountPositions) +
                '}';
    }
}
