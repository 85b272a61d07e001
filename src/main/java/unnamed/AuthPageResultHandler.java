/*
 * Handles the result of request 105, the PersonAuthFragment opened by AuthResultListener. On
 * RESULT_OK it reloads the URL kept in that listener through the view.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

class AuthPageResultHandler implements ActivityResultCallback {

	final AuthResultListener parent;

	AuthPageResultHandler(AuthResultListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(int resultCode, Bundle data) {
		if (resultCode == Activity.RESULT_OK) {
			if (parent.controller.listener != null) {
				parent.controller.listener.loadUrl(parent.url);
			}
		} // else 对于取消操作并不进行处理
	}
}
