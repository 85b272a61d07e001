/*
 * Entity that keeps a record count and an int recordYmd per card id; the shorter constructors
 * leave both at 0.
 */
package com.jalvotra.moneymgr.vo.dbean;

public class DBeanCardUpdateTimingRecord {

	/**
	 * Boxed so it can be null, which the no-argument constructor leaves.
	 */
	private Long cardId;
	private int recordCount;
	private int recordYmd;

	public DBeanCardUpdateTimingRecord() {

	}

	public DBeanCardUpdateTimingRecord(Long cardId) {
		this.cardId = cardId;
	}

	public DBeanCardUpdateTimingRecord(Long cardId, int recordCount,
			int recordYmd) {
		this.cardId = cardId;
		this.recordCount = recordCount;
		this.recordYmd = recordYmd;
	}

	public Long getCardId() {
		return cardId;
	}

	public void setCardId(Long cardId) {
		this.cardId = cardId;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	public int getRecordYmd() {
		return recordYmd;
	}

	public void setRecordYmd(int recordYmd) {
		this.recordYmd = recordYmd;
	}

}
