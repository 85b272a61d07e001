/*
 * Pairs a required account id with an optional stock code; when the code is nil, toString prints
 * it as 'null' within quotes.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class QueryEntrustRequest {

	@Index(0)
	@NotNullable
	public long accountId;

	@Index(1)
	@Optional
	public String stockCode;

	public QueryEntrustRequest() {
	}

	@Override
	public String toString() {
		return "QueryEntrustRequest{" +
				"accountId=" + accountId +
				", stockCode='" + stockCode + '\'' +
				'}';
	}
}
