package com.lanrovan.csw.protocols.vo;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 网银账户（新版账户列表）
 */
@Message
public class NetBankAccount {
    @Index(0)
    @NotNullable
    public long mId;// 账户id
    @Index(1)
    @Optional
    public int accountType;// 0-信用卡,1-借记卡,2-虚拟账户
    @Index(2)
    @Optional
    public String acountHolder;// 户主
    @Index(3)
    @Optional
    public String cardNos;// 卡号
    @Index(4)
    @Optional
    public long acountMoney;// 账户金额（单位：分）
    @Index(5)
    @Optional
    public List<NetBankEntry> entrys;// 所属分录
    @Index(6)
    @Optional
    public NbkCreditcard mCreditcardAttr;// 信用卡信息
}
