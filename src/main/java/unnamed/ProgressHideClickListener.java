/*
 * Hides the container's progress overlay when it is tapped; a held page switch still finishes
 * through its transition callback.
 */
package unnamed;

import android.view.View;

class ProgressHideClickListener implements View.OnClickListener {
	final FragmentContainerFragment container;

	ProgressHideClickListener(FragmentContainerFragment container) {
		this.container = container;
	}

	@Override
	public void onClick(View v) {
		ViewUtils.setGone(container.progressCircleView);
	}
}
