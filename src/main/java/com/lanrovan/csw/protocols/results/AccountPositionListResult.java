package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.PositionCurrent;
import com.lanrovan.csw.protocols.vo.PositionDeposit;
import com.lanrovan.csw.protocols.vo.PositionFinalcial;
import com.lanrovan.csw.protocols.vo.PositionFund;
import com.lanrovan.csw.protocols.vo.PositionType;
import com.lanrovan.money.position.vo.NfnPosition;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Only status is required; every list and timestamp may decode as null rather than empty, so check
 * before iterating.
 */
@Message
public class AccountPositionListResult {

	@Index(0)
	@NotNullable
	public ResponseStatus status;

	@Index(1)
	@Optional
	public List<PositionType> typs;

	@Index(2)
	@Optional
	public List<PositionCurrent> currents;

	@Index(3)
	@Optional
	public List<PositionDeposit> deposits;

	@Index(4)
	@Optional
	public List<PositionFinalcial> finalcials;

	@Index(5)
	@Optional
	public List<PositionFund> funds;

	@Index(6)
	@Optional
	public List<NfnPosition> nfnPositions;

	/**
	 * Boxed Longs, so a missing version or time decodes as null, not 0.
	 */
	@Index(7)
	@Optional
	public Long version;

	@Index(8)
	@Optional
	public Long lastUptTime;

	@Override
	public String toString() {
		return "AccountPositionListResult{" +
			"status=" + status +
			", typs=" + typs +
			", currents=" + currents +
			", deposits=" + deposits +
			", finalcials=" + finalcials +
			", funds=" + funds +
			", nfnPositions=" + nfnPositions +
			", version=" + version +
			", lastUptTime=" + lastUptTime +
			'}';
	}
}
