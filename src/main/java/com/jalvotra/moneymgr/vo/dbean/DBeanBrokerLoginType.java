/*
 * Entity for one login type of a broker: broker id, a type code and name, a comp id and an
 * optional additionalAuth value.
 */
package com.jalvotra.moneymgr.vo.dbean;

public class DBeanBrokerLoginType {

	private String brokerId;
	private int typeCode;
	private String typeName;
	private String compId;
	/**
	 * Boxed Integer, so it can be null, while typeCode always holds a value, 0 by default.
	 */
	private Integer additionalAuth;

	public DBeanBrokerLoginType() {
	}

	/**
	 * Arguments are in field order.
	 */
	public DBeanBrokerLoginType(String brokerId, int typeCode,
			String typeName, String compId, Integer additionalAuth) {
		this.brokerId = brokerId;
		this.typeCode = typeCode;
		this.typeName = typeName;
		this.compId = compId;
		this.additionalAuth = additionalAuth;
	}

	public String getBrokerId() {
		return brokerId;
	}

	public void setBrokerId(String brokerId) {
		this.brokerId = brokerId;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getCompId() {
		return compId;
	}

	public void setCompId(String compId) {
		this.compId = compId;
	}

	public Integer getAdditionalAuth() {
		return additionalAuth;
	}

	public void setAdditionalAuth(Integer additionalAuth) {
		this.additionalAuth = additionalAuth;
	}

}
