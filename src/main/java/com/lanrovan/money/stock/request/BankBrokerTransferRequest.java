/*
 * Describes a money transfer for one account, with a direction flag, an amount, an optional
 * currency and two optional passwords; isValid checks that the password matching the direction is
 * present, and toString masks both passwords.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class BankBrokerTransferRequest {

    @Index(0)
    @NotNullable   
    public long accountId;

    @Index(1)
    @Optional   
    public String currency;

    @Index(2)
    @Optional   
    public String fundPwd;

    @Index(3)
    @Optional   
    public String bankPwd;

    @Index(4)
    @NotNullable   
    public double money;

    @Index(5)
    @NotNullable   
    public boolean toBank;

	public BankBrokerTransferRequest() {
	}

	/**
	 * With toBank true only fundPwd is needed, and with it false only bankPwd; e.g. toBank=false
	 * and bankPwd=null gives false.
	 */
	public boolean isValid() {
        return (toBank && fundPwd != null) || (!toBank && bankPwd != null);
    }
    
    @Override
    public String toString() {
        return "BankBrokerTransferRequest{" +
                "accountId=" + accountId +
                ", currency='" + currency + '\'' +
                ", fundPwd=" + (fundPwd == null ? null : "'******'") +
                ", bankPwd=" + (bankPwd == null ? null : "'******'") +
                ", money=" + money +
                ", toBank=" + toBank +
                '}';
    }
}
