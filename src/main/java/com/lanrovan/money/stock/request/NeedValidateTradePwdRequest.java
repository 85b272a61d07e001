/*
 * Wraps a single required account id as a MessagePack message, packed at index 0; toString uses
 * bracket style.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class NeedValidateTradePwdRequest {

	@Index(value = 0)
	@NotNullable
	public long accountId;
	
	public NeedValidateTradePwdRequest() {
	}

	@Override
	public String toString() {
		return "TradePwdValidateRequest [accountId=" + accountId + "]";
	}
	
	

}
