package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.PositionCurrent;
import com.lanrovan.csw.protocols.vo.PositionDeposit;
import com.lanrovan.csw.protocols.vo.PositionFinalcial;
import com.lanrovan.csw.protocols.vo.PositionFund;
import com.lanrovan.csw.protocols.vo.dashboard.AssetsDistribution;
import com.lanrovan.money.position.vo.NfnPosition;
import com.lanrovan.money.position.vo.PositionRecommendation;
import com.lanrovan.money.position.vo.StockPosition;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Eleven slots, 0 to 10. Only status is required; every other field may decode as null.
 */
@Message
public class PositionListResult {
		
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
	
	/**
	 * A single AssetsDistribution rather than a list, though it sits among the list fields.
	 */
	@Index(5)
	@Optional
	public AssetsDistribution analysises;

	@Index(6)
	@Optional
	public Long version;
	
	@Index(7)
	@Optional
	public Long lastUptTime;

	@Index(8)
	@Optional
	public List<NfnPosition> nfnPositions;

    /**
     * Indexes 9 and 10 extend the message; any further field takes index 11 onward so existing
     * slot numbers keep their meaning.
     */
    @Index(9)
    @Optional
    public List<PositionRecommendation> recommends;

    @Index(10)
    @Optional
    public List<StockPosition> stockPositions;

    @Override
    public String toString() {
        return "PositionListResult [status=" + status + ", currents="
                + currents + ", deposits=" + deposits + ", finalcials="
                + finalcials + ", funds=" + funds + ", analysises="
                + analysises + ", version=" + version + ", lastUptTime="
                + lastUptTime + ", nfnPositions="
                + nfnPositions + ", recommends=" + recommends + ", stockPositions=" + stockPositions + "]";
    }
}
