/*
 * Carries a stock code and an internal market code as a two-field MessagePack message, both
 * required; toString quotes both strings.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class AddAttentionStockRequest {

    @Index(0)
    @NotNullable
    public String code;

    @Index(1)
    @NotNullable
    public String internalMarketCode;

	public AddAttentionStockRequest() {
	}

	@Override
	public String toString() {
		return "AddAttentionStockRequest{" +
				"code='" + code + '\'' +
				", internalMarketCode='" + internalMarketCode + '\'' +
				'}';
	}
}
