package com.jalvotra.moneymgr.vo;

/**
 * 资产余额
 */
public class TotalAsset {
	/** 总资产 */
	public long totalMoney;
}
