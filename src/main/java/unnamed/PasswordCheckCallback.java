/*
 * Handles the password check response for PasswordDialog and updates its state, error count and
 * views. Results are dropped when the request was cancelled or the dialog is no longer showing.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.CheckUserPasswordResult;

class PasswordCheckCallback extends BaseResultCallback<CheckUserPasswordResult> {
	final PasswordDialog dialog;

	PasswordCheckCallback(PasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(boolean cancelled, boolean success, CheckUserPasswordResult response,
			String errorMessage) {
		if (!cancelled && dialog.isShowing()) {
			ViewUtils.setGone(dialog.progressView);
			if (success && response != null && response.status != null) {
				// Code 200 means the password matched. Profile keys 13 and 11 are cleared, a
				// refresh event is posted, and the dialog is dismissed with state 1.
				if (response.status.responseCode == 200) {
					dialog.state = 1;
					AppGlobals.getUserProfileStore().remove(13);
					AppGlobals.getUserProfileStore().remove(11);
					dialog.hideKeyboard();
					AppGlobals.getEventBus().post(new RefreshEvent());
					dialog.dismiss();
				} else {
					dialog.state = 0;
					if (ValidationUtils.isNotEmpty(response.status.responseInfo)) {
						dialog.host.showMessage(response.status.responseInfo);
					} else {
						dialog.host.setStatus(R.string.login_password_wrong);
					}
					dialog.errorCount++;
					// Mode 3 counts errors only for the current showing; other modes persist the
					// count so reopening resumes it.
					if (dialog.mode != 3) {
						AppGlobals.getUserProfileStore().putInt(13, dialog.errorCount);
					}
					dialog.updateState(false);
				}
			} else {
				dialog.host.showMessage(errorMessage);
			}
		}
	}

	@Override
	public Class<CheckUserPasswordResult> getResultClass() {
		return CheckUserPasswordResult.class;
	}
}
