/*
 * Carries an account id with a required bank password, an optional fund password and an optional
 * currency.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class QueryBankBalanceRequest {

    @Index(0)
    @NotNullable
    public long accountId;

    @Index(1)
    @Optional   
    public String currency;

    @Index(2)
    @NotNullable   
    public String bankPwd;

    @Index(3)
    @Optional   
    public String fundPwd;

	public QueryBankBalanceRequest() {
	}

	/**
	 * Prints each password as asterisks when set and as null when absent, so logs show whether it
	 * is present but never its value.
	 */
	@Override
	public String toString() {
		return "QueryBankBalanceRequest{" +
				"accountId=" + accountId +
				", currency='" + currency + '\'' +
				", bankPwd=" + (bankPwd == null ? null : "'******'") +
				", fundPwd=" + (fundPwd == null ? null : "'******'") +
				'}';
	}
}
