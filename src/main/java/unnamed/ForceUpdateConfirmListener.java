/*
 * Handles "download now" on the update dialog: attaches the container's download listener, starts
 * the unzipper on the given URL and closes the dialog. That listener's onSuccess or onError later
 * ends the update and opens pending pages.
 */
package unnamed;

import android.view.View;

class ForceUpdateConfirmListener implements View.OnClickListener {
	final FragmentContainerFragment container;
	final String downloadUrl;
	final ConfirmDialog dialog;

	ForceUpdateConfirmListener(FragmentContainerFragment container, String downloadUrl, ConfirmDialog
		dialog) {
		this.container = container;
		this.downloadUrl = downloadUrl;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		// 下载资源包并更新
		ApiClient.getUpdateManager().getUnzipper().addListener(container.downloadListener);
		ApiClient.getUpdateManager().getUnzipper().unzip(downloadUrl);
		dialog.dismiss();
	}
}
