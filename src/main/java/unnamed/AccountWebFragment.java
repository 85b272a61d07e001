/*
 * Builds the account page address from stored profile values and hands it to the parent web
 * fragment through loadPage, doing this in onViewCreated before the superclass handles view
 * creation.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

public class AccountWebFragment extends FinancialWebFragment {

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		getScreenMetrics();
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 拼接账户页地址并加载
	 */
	private void getScreenMetrics() {
		ProfilePreferences userPrefs = new ProfilePreferences(FinancesSdk.getContext());

		StringBuilder url = new StringBuilder("p2p-account.html?needlogin=&mode=0");

		// Each value gets a "0:" or "1:" prefix, so it is never empty and buildQueryParam always
		// appends it; an unset name still yields "&name=0:".
		url.append(buildQueryParam("name", "0:" + userPrefs.getString("user_name", "")));
		url.append(buildQueryParam("idcard", "0:" + userPrefs.getString("user_idcard", ""
		)));
		url.append(buildQueryParam("mobile", "1:" + userPrefs.getString("user_finances_phone", "")));
		url.append(buildQueryParam("mail", "0:" + userPrefs.getString("user_finances_email", "")));

		super.loadPage(url.toString());
	}

	/**
	 * Returns "&name=value", or an empty string when either argument is null or empty, so a
	 * skipped parameter leaves no stray separator in the address.
	 */
	private static String buildQueryParam(String paramName, Object paramValue) {
		String str = "";

		if (paramValue != null && paramName != null) {
			String value = paramValue.toString();
			if (!ValidationUtils.isEmpty(paramName) && !ValidationUtils.isEmpty(value)) {
				str = "&" + paramName + "=" + value;
			}
		}
		return str;
	}
}
