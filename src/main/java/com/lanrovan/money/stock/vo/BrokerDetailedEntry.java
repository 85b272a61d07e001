/*
 * Flattens a broker account into its account id, broker code, broker name, fund account and holder
 * name, with no nested objects or balances.
 */
package com.lanrovan.money.stock.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class BrokerDetailedEntry {

	/**
	 * 证券账户id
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
	 * 券商名称
	 */
	@Index(2)
    @Optional
	public String brokerName;
	
	/**
	 * 资金帐号
	 */
	@Index(3)
    @Optional
	public String fundAccount;
	
	/**
	 * 账户持有人姓名
	 */
	@Index(4)
    @Optional
	public String accountHolder;

	@Override
	public String toString() {
		// Null strings are still quoted, for example brokerName='null'.
		return "BrokerDetailedEntry{" +
				"brokerId='" + brokerId + '\'' +
				", brokerName='" + brokerName + '\'' +
				", fundAccount='" + fundAccount + '\'' +
				", accountHolder='" + accountHolder + '\'' +
				'}';
	}
}
