/*
 * Response holding three visibility flags, with CLOSE and OPEN constants naming the values 0 and
 * 1.
 */
package com.jalvotra.moneymgr.mode.remote.result;

/**
 * 隐私信息
 */
public class PrivacyResult {
	public static final int CLOSE = 0;
	public static final int OPEN = 1;
	public int assetsRateVisibility;//资产收益率
	public int assetsChartVisibility;// 资产饼状图
	public int assetsIncomeVisibility;// 累计资产收益
}
