/*
 * Wraps one required account id, a primitive long packed at index 0, as a MessagePack message with
 * a bracket-style toString.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class StockBankTransRequest {

	@Index(value = 0)
	@NotNullable
	public long accountId;

	public StockBankTransRequest() {
	}

	@Override
	public String toString() {
		return "StockBankTransRequest [accountId=" + accountId + "]";
	}
}
