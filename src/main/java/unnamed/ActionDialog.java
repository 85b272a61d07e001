package unnamed;

import android.content.Context;

public class ActionDialog extends BaseDialog {
	private ActionListener listener;
	public ActionDialog(Context context, ActionListener listener) {
		super(context);
		this.setTitleText(2131689953);
		this.setMessageVisible(false);
		this.listener = listener;
	}

	/**
	 * The listener must be non-null; it is notified before the base confirm handling runs.
	 */
	@Override
	public void onConfirmClick() {
		ActionDialog.this.listener.onConfirm();
		super.onConfirmClick();
	}
}
