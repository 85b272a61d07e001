package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.NetBankAccount;
import com.lanrovan.money.account.vo.Account;
import com.lanrovan.money.account.vo.GjjAccount;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Net bank, housing fund and own accounts of the user.
 */
@Message
public class NetBankAccountListResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public List<NetBankAccount> netbankAccounts; // net bank accounts

    @Index(2)
    @Optional
    public List<GjjAccount> gjjAccountList; // housing fund accounts

    @Index(3)
    @Optional
    public Account wcAccount; // own finance account

    @Override
    public String toString() {
        return "NetBankAccountListResult{" +
                "status=" + status +
                ", netbankAccounts=" + netbankAccounts +
                ", gjjAccountList=" + gjjAccountList +
                ", wcAccount=" + wcAccount +
                '}';
    }
}
