package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.NbkAccount;
import com.lanrovan.csw.protocols.vo.NbkEntry;
import com.lanrovan.money.account.vo.Account;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class NbkAccountListResult {
	/**
	 * status is required; the other fields are optional and may decode as null.
	 */
	@Index(0)
	@NotNullable
	public ResponseStatus status;

	@Index(1)
	@Optional
	public List<NbkAccount> nbkAccountss;
	
	@Index(2)
	@Optional
	public Long version;
	
	@Index(3)
	@Optional
	public Long lastUptTime;

    /**
     * Index 5 is the highest used here; any new optional field takes index 6 so existing slots are
     * not shifted.
     */
    @Index(4)
    @Optional
    public List<NbkEntry> abnormalStateEntries;

    /**
     * 返回的挖财帐户
     */
    @Index(5)
    @Optional
    public Account wcAccount;

    @Override
    public String toString() {
        return "NbkAccountListResult{" +
                "status=" + status +
                ", nbkAccountss=" + nbkAccountss +
                ", version=" + version +
                ", lastUptTime=" + lastUptTime +
                ", abnormalStateEntries=" + abnormalStateEntries +
                '}';
    }
}
