package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.NbkBank;
import com.lanrovan.money.stock.vo.Broker;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class NbkBankListResult {
	public @Index(0)
	@NotNullable
	ResponseStatus status;
	public @Index(1)
	@Optional
	List<NbkBank> nbkBanks;
	public @Index(2)
	@Optional
	Long lastUptTime;

	/**
	 * Optional at index 3, so brokers may be null even when nbkBanks is present.
	 */
	@Index(3)
	@Optional
	public List<Broker> brokers;

    @Override
    public String toString() {
        return "NbkBankListResult{" +
        		"status=" + status +
                ", nbkBanks=" + nbkBanks +
                ", lastUptTime=" + lastUptTime +
                ", brokers=" + brokers +
                '}';
    }

}
