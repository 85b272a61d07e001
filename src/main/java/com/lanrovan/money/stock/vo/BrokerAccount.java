/*
 * Holds one linked broker account: its ids, fund account and holder name, two money figures,
 * nested Broker and BrokerLoginInfo records, and a list of NbkSubaccountPosition entries.
 * accountMoney and dayIncomeBalance are primitive longs in @NotNullable slots 4 and 5, so they are
 * always sent and read 0 when unset. By its field comment dayIncomeBalance is in hundredths of the
 * currency unit, so 12345 stands for 123.45. brokerId is also a field of Broker and
 * BrokerLoginInfo, so one account may carry it up to three times.
 */
package com.lanrovan.money.stock.vo;

import com.lanrovan.csw.protocols.vo.NbkSubaccountPosition;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 券商信息
 */
@Message
public class BrokerAccount {

    /**
     * 券商帐号ID
     */
    @Index(0)
    @NotNullable
    public long accountId;

    /**
     * 券商代码
     */
    @Index(1)
    @NotNullable
    public String brokerId;

    /**
     * 资金帐号(或称客户号)
     */
    @Index(2)
    @Optional
    public String fundAccount;

    /**
     * 帐户持有人姓名
     */
    @Index(3)
    @Optional
    public String accountHolder;


    /**
     * 账户余额
     */
    @Index(4)
    @NotNullable
    public long accountMoney;


    /**
     * 账户日盈亏 (以分为单位)
     */
    @Index(5)
    @NotNullable
    public long dayIncomeBalance;


    /**
     * 券商信息
     */
    @Index(6)
    @Optional
    public Broker broker;

    /**
     * 券商登陆信息
     */
    @Index(7)
    @Optional
    public BrokerLoginInfo loginInfo;

    /**
     * 同花顺账户扩展属性: 子账户列表
     */
    @Index(8)
    @Optional
    public List<NbkSubaccountPosition> subAccountPositions;


    @Override
    public String toString() {
        // Nested objects and the list render through their own toString, so one account's text can
        // include the Broker, its login types and the login info. A null nested object prints as,
        // for example, broker=null.
        return "BrokerAccount{" +
                "accountId=" + accountId +
                ", brokerId='" + brokerId + '\'' +
                ", fundAccount='" + fundAccount + '\'' +
                ", accountHolder='" + accountHolder + '\'' +
                ", accountMoney=" + accountMoney +
                ", dayIncomeBalance=" + dayIncomeBalance +
                ", broker=" + broker +
                ", loginInfo=" + loginInfo +
                ", subAccountPositions=" + subAccountPositions +
                '}';
    }
}
