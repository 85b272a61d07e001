/*
 * Network callback for share info. A successful response with status 200 is saved for the
 * activity, and then the activity's cached share info is loaded again.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.WebActivity;
import com.lanrovan.csw.protocols.results.GetShareInfoResult;

public class WebShareInfoCallback extends BaseResultCallback<GetShareInfoResult> {
	final WebActivity activity;

	public WebShareInfoCallback(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean cancelled, boolean success, GetShareInfoResult result,
			String errorMessge) {
		// Anything else, including cancellation or a null status, is ignored without notice.
		if (!cancelled && success && (null != result)
				&& (null != result.status) && (200 == result.status.responseCode)) {
			WebActivity.saveShareInfo(activity, result);
			activity.loadCachedShareInfo();
		}
	}

	@Override
	public Class<GetShareInfoResult> getResultClass() {
		return GetShareInfoResult.class;
	}
}
