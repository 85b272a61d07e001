/*
 * Handles the result of request 104, the BindPhoneFragment opened by startPersonCheck. On
 * RESULT_OK it reloads the stored URL through the view, when one is set; other results are
 * ignored.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

class PersonCheckResultHandler implements ActivityResultCallback {

	final UrlDispatcher controller;

	final String url;

	PersonCheckResultHandler(UrlDispatcher controller, String url) {
		this.controller = controller;
		this.url = url;
	}

	@Override
	public void onResult(int resultCode, Bundle data) {
		if (resultCode == Activity.RESULT_OK) {
			if (controller.listener != null) {
				controller.listener.loadUrl(url);
			}
		} // else 对于取消操作并不进行处理
	}
}
