/*
 * Request body holding a user ID and three visibility flags, with CLOSE and OPEN constants naming
 * the flag values 0 and 1.
 */
package com.jalvotra.moneymgr.mode.remote.request;

public class SettingPrivacyRequest {
	public static final int CLOSE = 0;
	public static final int OPEN = 1;
	public long uid;// 用户ID
	public int assetsRateVisibility;//资产收益率
	public int assetsChartVisibility;// 资产饼状图
	public int assetsIncomeVisibility;// 累计资产收益
}
