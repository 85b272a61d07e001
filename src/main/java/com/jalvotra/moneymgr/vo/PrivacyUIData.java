/*
 * Converts privacy settings between the server's integer flags and UI booleans in both directions,
 * and builds the request that fetches them. Each converter accepts null and then returns a fresh
 * object with default fields: all false and uid 0.
 */
package com.jalvotra.moneymgr.vo;

import com.jalvotra.moneymgr.mode.remote.request.GetPrivacyRequest;
import com.jalvotra.moneymgr.mode.remote.request.SettingPrivacyRequest;
import com.jalvotra.moneymgr.mode.remote.result.PrivacyResult;

public class PrivacyUIData {
	public long uid;
	public boolean allowLookAssetsGrade;
	public boolean allowLookAssetsDiagram;
	public boolean allowLookYearYield;
	
	/**
	 * Reads a PrivacyResult into UI data despite its name; only a flag equal to 1 becomes true,
	 * any other value false, and uid is not set here.
	 */
	public static PrivacyUIData convertToPrivacyResult(PrivacyResult privacyResult) {
		PrivacyUIData privacyUIData = new PrivacyUIData();
		if (privacyResult != null) {
			privacyUIData.allowLookAssetsDiagram = privacyResult.assetsChartVisibility == 1 ? true : false;
			privacyUIData.allowLookAssetsGrade = privacyResult.assetsRateVisibility == 1 ? true : false;
			privacyUIData.allowLookYearYield = privacyResult.assetsIncomeVisibility == 1 ? true : false;
		}
		return privacyUIData;
	}
	
	public static SettingPrivacyRequest convertToSettingPrivacyRequest(PrivacyUIData privacyUIData) {
		SettingPrivacyRequest settingPrivacyRequest = new SettingPrivacyRequest();
		if (privacyUIData != null) {
			settingPrivacyRequest.uid = privacyUIData.uid;
			// Inverse mapping: true becomes 1 and false 0, so a round trip keeps the three flags.
			settingPrivacyRequest.assetsChartVisibility = privacyUIData.allowLookAssetsDiagram ? 1 : 0;
			settingPrivacyRequest.assetsRateVisibility = privacyUIData.allowLookAssetsGrade ? 1 : 0;
			settingPrivacyRequest.assetsIncomeVisibility = privacyUIData.allowLookYearYield ? 1 : 0;
		}
		return settingPrivacyRequest;
	}
	
	public static GetPrivacyRequest convertToGetPrivacyRequest(PrivacyUIData privacyUIData) {
		GetPrivacyRequest getPrivacyRequest = new GetPrivacyRequest();
		if (privacyUIData != null) {
			getPrivacyRequest.uid = privacyUIData.uid;
		}
		return getPrivacyRequest;
	}
}
