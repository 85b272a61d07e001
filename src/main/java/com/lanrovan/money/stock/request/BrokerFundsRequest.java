/*
 * Wraps a single required account id, a primitive long, as a MessagePack message; toString prints
 * it in braces.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class BrokerFundsRequest {

	@Index(0)
	@NotNullable
	public long accountId;
	
	public BrokerFundsRequest() {}

	@Override
	public String toString() {
		return "BrokerFundsRequest{" +
				"accountId=" + accountId +
				'}';
	}
}
