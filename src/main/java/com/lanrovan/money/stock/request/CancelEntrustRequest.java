/*
 * Identifies one entrust by account id, stock account, entrust date and entrust number, all four
 * required and packed at indexes 0 to 3.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class CancelEntrustRequest {

	@Index(value = 0)
	@NotNullable
	public long accountId;

	@Index(value = 1)
	@NotNullable
	public String stockAccount;

	@Index(value = 2)
	@NotNullable
	public long entrustDate;

	@Index(value = 3)
	@NotNullable
	public String entrustNo;
	
	public CancelEntrustRequest() {
	}

	@Override
	public String toString() {
		// Uses bracket style rather than braces, with the strings unquoted.
		return "CancelEntrustRequest [accountId=" + accountId
				+ ", stockAccount=" + stockAccount + ", entrustDate="
				+ entrustDate + ", entrustNo=" + entrustNo + "]";
	}
	
	
}
