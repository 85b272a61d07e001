/*
 * Confirmation dialog with a title and no message body; confirming calls the listener's onLogout
 * before the base dialog handles the click.
 */
package unnamed;

import android.content.Context;

public class ActionDialog extends BaseDialog {
	private LogoutListener listener;
	public ActionDialog(Context context, LogoutListener listener) {
		super(context);
		this.setTitleText(R.string.logout_confirm_title);
		this.setMessageVisible(false);
		this.listener = listener;
	}

	@Override
	public void onConfirmClick() {
		ActionDialog.this.listener.onLogout();
		super.onConfirmClick();
	}
}
