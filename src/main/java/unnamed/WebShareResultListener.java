/*
 * Share outcome listener that shows a toast: the error message on failure, a fixed success text on
 * success, and nothing on cancel.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.WebActivity;
import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.listener.ShareListener;

public class WebShareResultListener implements ShareListener {
	final WebActivity activity;

	public WebShareResultListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String message, IWeiboData data) {
		AppGlobals.getComponent().showToast(message);
	}

	@Override
	public void onSuccess(IWeiboData data) {
		AppGlobals.getComponent().showToast("分享成功");
	}

	@Override
	public void onCancel(IWeiboData data) {
	}
}
