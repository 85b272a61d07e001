/*
 * Carries an account id, stock code, market code and float price, all required; isValid checks the
 * first three but not the price.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class EnableBuyCountRequest {

    @Index(0)
    @NotNullable
    public long accountId;

    @Index(1)
    @NotNullable
    public String stockCode;
    
    @Index(2)
    @NotNullable
    public String marketCode;
    
    @Index(3)
    @NotNullable   
    public float price;    
	
	public EnableBuyCountRequest() {
	}
	
	/**
	 * Needs a positive id and both codes non-null; e.g. accountId=0 fails even when both codes are
	 * set.
	 */
	public boolean isValid() {
		return accountId > 0 && stockCode != null && marketCode != null;
	}

	@Override
	public String toString() {
		return "EnableBuyCountRequest{" +
				"accountId=" + accountId +
				", stockCode='" + stockCode + '\'' +
				", marketCode='" + marketCode + '\'' +
				", price=" + price +
				'}';
	}
}
