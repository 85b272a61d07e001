/*
 * Carries an account id, optional stock and market codes, required int entrustBs, float
 * entrustPrice and int entrustAmount, and an optional stockPosId, packed at indexes 0 to 6.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class StockDealRequest {

	@Index(value = 0)
	@NotNullable
	public long accountId;
	
	@Index(value = 1)
	@Optional
	public String stockCode;
	
	/**
	 * Optional, so this code may be nil while the required numeric fields are still sent.
	 */
	@Index(value = 2)
	@Optional
	public String marketCode;
	
	@Index(value = 3)
	@NotNullable
	public int entrustBs;
	
	@Index(value = 4)
	@NotNullable
	public float entrustPrice;
	
	@Index(value = 5)
	@NotNullable
	public int entrustAmount;
	
	/**
	 * Optional, so a message without index 6 still unpacks, leaving this null.
	 */
	@Index(value = 6)
	@Optional
	public String stockPosId;
	
	
	public StockDealRequest() {
	}


	@Override
	public String toString() {
		return "StockDealRequest{" +
				"accountId=" + accountId +
				", stockCode='" + stockCode + '\'' +
				", marketCode='" + marketCode + '\'' +
				", entrustBs=" + entrustBs +
				", entrustPrice=" + entrustPrice +
				", entrustAmount=" + entrustAmount +
				'}';
	}
}
