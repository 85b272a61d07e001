/*
 * Pairs a required account id with an optional last modification time; the boxed Long lets the
 * time be nil, and toString then prints null.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class CapitalFlowRequest {

    @Index(0)
    @NotNullable
    public long accountId;

    @Index(1)
    @Optional
    public Long lastModTime;

	public CapitalFlowRequest() {
	}

	@Override
	public String toString() {
		return "CapitalFlowRequest{" +
				"accountId=" + accountId +
				", lastModTime=" + lastModTime +
				'}';
	}
}
