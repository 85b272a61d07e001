package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.NbkDetailedEntry;
import com.lanrovan.money.stock.vo.BrokerDetailedEntry;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class NbkDetailedEntryListResult {
	@Index(0)
	@NotNullable
	public ResponseStatus status;

	@Index(1)
	@Optional
	public List<NbkDetailedEntry> entries;
	
	@Index(2)
	@Optional
	public Long lastUptTime;

	/**
	 * Optional at index 3; brokerDetailedEntries may be null independently of entries, so each
	 * list needs its own null check.
	 */
	@Index(3)
	@Optional
	public List<BrokerDetailedEntry> brokerDetailedEntries;

    @Override
    public String toString() {
        return "NbkDetailedEntryListResult{" +
                "status=" + status +
                ", entries=" + entries +
                ", lastUptTime=" + lastUptTime +
                ", brokerDetailedEntries=" + brokerDetailedEntries +
                '}';
    }
}
