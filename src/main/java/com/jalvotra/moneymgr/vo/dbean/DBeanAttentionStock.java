/*
 * Plain entity for one stock entry: its id, name, several codes, last modification time, a delete
 * flag, a category and a display code, each with a getter and setter.
 */
package com.jalvotra.moneymgr.vo.dbean;

public class DBeanAttentionStock {

	/**
	 * Boxed so the id can stay null; the no-argument constructor leaves it null and every other
	 * field at its default.
	 */
	private Long id;
	private String name;
	private String code;
	private String marketCode;
	private String internalMarketCode;
	private long lastModTime;
	private boolean isDelete;
	private int category;
	private String displayCode;

	public DBeanAttentionStock() {
	}

	/**
	 * Id-only form: name and codes stay null, lastModTime and category 0, isDelete false.
	 */
	public DBeanAttentionStock(Long id) {
		this.id = id;
	}

	/**
	 * Arguments follow field order, id first and displayCode last.
	 */
	public DBeanAttentionStock(Long id, String name, String code, String marketCode, String internalMarketCode, long lastModTime, boolean isDelete, int category, String displayCode) {
		this.id = id;
		this.name = name;
		this.code = code;
		this.marketCode = marketCode;
		this.internalMarketCode = internalMarketCode;
		this.lastModTime = lastModTime;
		this.isDelete = isDelete;
		this.category = category;
		this.displayCode = displayCode;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMarketCode() {
		return marketCode;
	}

	public void setMarketCode(String marketCode) {
		this.marketCode = marketCode;
	}

	public String getInternalMarketCode() {
		return internalMarketCode;
	}

	public void setInternalMarketCode(String internalMarketCode) {
		this.internalMarketCode = internalMarketCode;
	}

	public long getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(long lastModTime) {
		this.lastModTime = lastModTime;
	}

	/**
	 * Named getIsDelete, paired with setIsDelete, for the isDelete field.
	 */
	public boolean getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public String getDisplayCode() {
		return displayCode;
	}

	public void setDisplayCode(String displayCode) {
		this.displayCode = displayCode;
	}

}
