/*
 * Names a position either by positionRealId or by account id, stock code and market code, all four
 * optional; isValid accepts either form.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class EnableSellCountRequest {

    @Index(0)
    @Optional
    public String positionRealId;
	
	@Index(1)
	@Optional
	public Long accountId;

	@Index(2)
	@Optional
	public String stockCode;
	
	@Index(3)
	@Optional
	public String marketCode;
	
	public EnableSellCountRequest() {
	}
	
	/**
	 * A non-null positionRealId alone passes; otherwise all three other fields must be non-null,
	 * so accountId=7 with marketCode null fails.
	 */
	public boolean isValid() {
		return positionRealId != null || (accountId != null && stockCode != null && marketCode != null);
	}

	@Override
	public String toString() {
		return "EnableSellCountRequest [positionRealId=" + positionRealId +  ", accountId=" + accountId
				+ ", stockCode=" + stockCode + ", marketCode=" + marketCode
				+ "]";
	}
	
}
