/*
 * Request body carrying only the ID of the user whose privacy settings are queried.
 */
package com.jalvotra.moneymgr.mode.remote.request;

public class GetPrivacyRequest {
	//请求是否打开隐私
	public long uid;
}
