/*
 * Carries a required stock code and internal market code at indexes 0 and 1, the same layout as
 * AddAttentionStockRequest; toString quotes both.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class RemoveAttentionStockRequest {
	
    @Index(0)
    @NotNullable
    public String code;

    @Index(1)
    @NotNullable
    public String internalMarketCode;

	public RemoveAttentionStockRequest() {
	}

	@Override
	public String toString() {
		return "RemoveAttentionStockRequest{" +
				"code='" + code + '\'' +
				", internalMarketCode='" + internalMarketCode + '\'' +
				'}';
	}
}
