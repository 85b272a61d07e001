package com.jalvotra.moneymgr.vo.dbean;

/**
 * A row of TBL_CAPITAL_FLOW (DBeanCapitalFlowDao): one capital movement of an account.
 */
public class DBeanCapitalFlow {

	private Long id;
	private long accountId;
	private long date;
	private String name;
	private String curr;
	private String flowno;
	private double money;
	private double balance;
	private String cancelInfo;

	public DBeanCapitalFlow() {
	}

	public DBeanCapitalFlow(Long id) {
		this.id = id;
	}

	public DBeanCapitalFlow(Long id, long accountId, long date, String name, String curr, String flowno, double money, double balance, String cancelInfo) {
		this.id = id;
		this.accountId = accountId;
		this.date = date;
		this.name = name;
		this.curr = curr;
		this.flowno = flowno;
		this.money = money;
		this.balance = balance;
		this.cancelInfo = cancelInfo;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getAccountId() {
		return accountId;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCurr() {
		return curr;
	}

	public void setCurr(String curr) {
		this.curr = curr;
	}

	public String getFlowno() {
		return flowno;
	}

	public void setFlowno(String flowno) {
		this.flowno = flowno;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public String getCancelInfo() {
		return cancelInfo;
	}

	public void setCancelInfo(String cancelInfo) {
		this.cancelInfo = cancelInfo;
	}
}
