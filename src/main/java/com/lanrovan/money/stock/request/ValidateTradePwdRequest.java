/*
 * Carries an account id and a required trade password, followed by six optional device and client
 * fields packed at indexes 2 to 7.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class ValidateTradePwdRequest {

    @Index(0)
    @NotNullable
    public long accountId;

    @Index(1)
    @NotNullable
    public String tradePwd;

    @Index(2)
    @Optional
    public String imei;

    @Index(3)
    @Optional
    public String clientUUID;

    @Index(4)
    @Optional
    public String deviceName;

    @Index(5)
    @Optional
    public String platformName;

    @Index(6)
    @Optional
    public String systemOS;

    @Index(7)
    @Optional
    public String communicationCode;

	public ValidateTradePwdRequest() {
	}

	/**
	 * Masks only the password, printing asterisks when set and null when absent; the six device
	 * fields print as they are, and a nil one shows as 'null' in quotes.
	 */
	@Override
	public String toString() {
		return "ValidateTradePwdRequest{" +
				"accountId=" + accountId +
				", tradePwd=" + (tradePwd == null ? null : "'******'") +
				", imei='" + imei + '\'' +
				", clientUUID='" + clientUUID + '\'' +
				", deviceName='" + deviceName + '\'' +
				", platformName='" + platformName + '\'' +
				", systemOS='" + systemOS + '\'' +
				", communicationCode='" + communicationCode + '\'' +
				'}';
	}
}
