/*
 * Carries one optional timestamp as a MessagePack message; a boxed Long lets the sender leave it
 * nil, and toString then prints null.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class AttentionStockProductsRequest {

    @Index(0)
    @Optional
    public Long lastUpdateTime;

	public AttentionStockProductsRequest() {
	}

	@Override
	public String toString() {
		return "AttentionStockProductsRequest{" +
				"lastUpdateTime=" + lastUpdateTime +
				'}';
	}
}
