/*
 * Carries two int bounds, startYM and endYM, plus a long last update time, all required and packed
 * at indexes 0 to 2; toString lists the three.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class BrokerMonthAssetRequest {
    @Index(0)
    @NotNullable
    public int startYM;

    @Index(1)
    @NotNullable
    public int endYM;

    @Index(2)
    @NotNullable
    public long lastUpdateTime;

	public BrokerMonthAssetRequest() {
	}

	@Override
	public String toString() {
		return "BrokerMonthAssetRequest{" +
				"startYM=" + startYM +
				", endYM=" + endYM +
				", lastUpdateTime=" + lastUpdateTime +
				'}';
	}
}
