/*
 * Sends five required primitive fields: a period type, a day count, a holiday flag, the last
 * request time and a net value category, packed at indexes 0 to 4.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class BrokerAssetsNetValueRequest {

    /**
     * Each Index value fixes the field's array position on the wire, so renumbering changes the
     * format.
     */
    @Index(0)
    @NotNullable
    public int periodType;

    @Index(1)
    @NotNullable
    public int days;

    @Index(2)
    @NotNullable
    public boolean isContainHolidays;

    @Index(3)
    @NotNullable
    public long lastRequestTime;

    @Index(4)
    @NotNullable
    public int netValueCategory;

	public BrokerAssetsNetValueRequest() {
	}

	@Override
	public String toString() {
		return "BrokerAssetsNetValueRequest{" +
				"periodType=" + periodType +
				", days=" + days +
				", isContainHolidays=" + isContainHolidays +
				", lastRequestTime=" + lastRequestTime +
				", netValueCategory=" + netValueCategory +
				'}';
	}
}
