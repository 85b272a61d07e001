/*
 * Entity for a warning prompt attached to an account: the account kind, its id as a string, the
 * prompt text, a hidden flag and a creation time.
 */
package com.jalvotra.moneymgr.vo.dbean;

public class DBeanAccountWarnPrompt {
	
	/**
	 * Values meant for accountType.
	 */
	public static final int ACC_TYPE_BROKER = 1;
	public static final int ACC_TYPE_NBK = 2;
	
	private int accountType;
	private String accountId;
	private String warnPrompt;
	private boolean isHide;
	private long createTime;
	
	public DBeanAccountWarnPrompt() {
    }
	
	public DBeanAccountWarnPrompt(int accountType, String accountId, String warnPrompt, boolean isHide, long createTime) {
        this.accountType = accountType;
		this.accountId = accountId;
		this.warnPrompt = warnPrompt;
		this.isHide = isHide;
		this.createTime = createTime;
    }

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getWarnPrompt() {
		return warnPrompt;
	}

	public void setWarnPrompt(String warnPrompt) {
		this.warnPrompt = warnPrompt;
	}

	/**
	 * Named getIsHide, paired with setIsHide, rather than the usual isHide form.
	 */
	public boolean getIsHide() {
		return isHide;
	}

	public void setIsHide(boolean isHide) {
		this.isHide = isHide;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

}
