/*
 * Handles "download later" on the update dialog: marks the update finished, opens any pending page
 * with the current resources, and closes the dialog.
 */
package unnamed;

import android.view.View;

class ForceUpdateCancelListener implements View.OnClickListener {
	final FragmentContainerFragment container;
	final ConfirmDialog dialog;

	ForceUpdateCancelListener(FragmentContainerFragment container, ConfirmDialog dialog) {
		this.container = container;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 稍候再来更新
		container.updateFinished = true;
		container.flushPending();
		dialog.dismiss();
	}
}
