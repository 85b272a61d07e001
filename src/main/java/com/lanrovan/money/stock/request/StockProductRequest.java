/*
 * Marked deprecated; carries one optional boxed last update time, the same single-field layout as
 * StockProductDictRequest.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Deprecated
@Message
public class StockProductRequest {

    @Index(0)
    @Optional
    public Long lastUpdateTime;

	public StockProductRequest() {
	}

	@Override
	public String toString() {
		return "StockProductRequest{" +
				"lastUpdateTime=" + lastUpdateTime +
				'}';
	}
}
