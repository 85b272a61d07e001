/*
 * Carries one required last update time, a primitive long named lastUptTime, so an unset value is
 * 0 rather than null.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class OperationConfigRequest {

    @Index(0)
    @NotNullable
    public long lastUptTime;

	public OperationConfigRequest() {
	}

	@Override
	public String toString() {
		return "OperationConfigRequest{" +
				"lastUptTime=" + lastUptTime +
				'}';
	}
}
