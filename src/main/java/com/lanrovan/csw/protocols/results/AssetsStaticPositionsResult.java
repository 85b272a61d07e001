/*
 * MessagePack message returning a response status, optional lists of positions grouped by kind
 * (currents, deposits, finalcials, funds, nfnPositions), and the optional version and lastUptTime
 * values. Fields are packed in @Index order. Only status is @NotNullable, so every other field may
 * decode as null when the sender leaves it out. toString joins all fields into one string for
 * logging.
 */
package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.PositionCurrent;
import com.lanrovan.csw.protocols.vo.PositionDeposit;
import com.lanrovan.csw.protocols.vo.PositionFinalcial;
import com.lanrovan.csw.protocols.vo.PositionFund;
import com.lanrovan.money.position.vo.NfnPosition;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class AssetsStaticPositionsResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    @Index(1)
    @Optional
    public List<PositionCurrent> currents;

    @Index(2)
    @Optional
    public List<PositionDeposit> deposits;

    @Index(3)
    @Optional
    public List<PositionFinalcial> finalcials;

    @Index(4)
    @Optional
    public List<PositionFund> funds;

    @Index(5)
    @Optional
    public List<NfnPosition> nfnPositions;

    @Index(6)
    @Optional
    public Long version;

    @Index(7)
    @Optional
    public Long lastUptTime;

	@Override
	public String toString() {
		return "AssetsStaticPositionsResult{status=" + status + ", currents="
				+ currents + ", deposits=" + deposits + ", finalcials="
				+ finalcials + ", funds=" + funds + ", nfnPositions="
				+ nfnPositions + ", version=" + version + ", lastUptTime="
				+ lastUptTime + "}";
	}
}
