/*
 * Entity for one login event: id, login time, entry name and bank name.
 */
package com.jalvotra.moneymgr.vo.dbean;

public class DBeanLoginTrack {

	/**
	 * Boxed id stays null until set through setId or a constructor that takes it.
	 */
	private Long id;
	private long loginTime;
	private String entryName;
	private String bankName;

	public DBeanLoginTrack() {

	}

	public DBeanLoginTrack(Long id) {
		this.id = id;
	}

	public DBeanLoginTrack(Long id, long loginTime, String entryName, String bankName) {
		this.id = id;
		this.loginTime = loginTime;
		this.entryName = entryName;
		this.bankName = bankName;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}

	public String getEntryName() {
		return entryName;
	}

	public void setEntryName(String entryName) {
		this.entryName = entryName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	
	

}
