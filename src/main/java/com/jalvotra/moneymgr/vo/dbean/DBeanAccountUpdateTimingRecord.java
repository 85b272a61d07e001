/*
 * Entity that keeps a record count and a record time per account id; the shorter constructors
 * leave count and time at 0.
 */
package com.jalvotra.moneymgr.vo.dbean;

public class DBeanAccountUpdateTimingRecord {
	
	/**
	 * Boxed so it can be null, which is what the no-argument constructor leaves.
	 */
	private Long accountId;
	private int recordCount;
	private long recordTime;
	
	public DBeanAccountUpdateTimingRecord(){
		
	}
	
	public DBeanAccountUpdateTimingRecord(Long accountId){
		this.accountId = accountId;
	}
	
	public DBeanAccountUpdateTimingRecord(Long accountId, int recordCount, long recordTime){
		this.accountId = accountId;
		this.recordCount = recordCount;
		this.recordTime = recordTime;
	}

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	public long getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(long recordTime) {
		this.recordTime = recordTime;
	}
	
	

}
