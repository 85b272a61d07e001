/*
 * Shows download and unpack progress of the resource package on the container's loading view. On
 * success or error it marks the update finished and calls flushPending so that queued pages open.
 * Each callback does nothing once the container is hidden or the update is already marked
 * finished.
 */
package unnamed;

class ContainerDownloadListener implements UnzipCallback {
	final FragmentContainerFragment container;

	ContainerDownloadListener(FragmentContainerFragment container) {
		this.container = container;
	}

	@Override
	public void onStart() {
		if (container.isVisibleToUser() && !container.updateFinished) {
			// 显示正在下载文件
			container.promptView.setText("正在下载文件包...");
			ViewUtils.setVisible(container.loadingView);
		}
	}

	@Override
	public void onProgress(int position, int total) {
		if (container.isVisibleToUser() && !container.updateFinished) {
			// 显示正在下载文件进度
			int process = (position * 100) / total <= 0 ? 0 : (position * 100) / total;
			container.progressBar.setProgress(process);

			String processStr = (process < 0 ? "" : process + "%");
			container.promptView.setText(String.format("正在更新资源包%1$s", processStr));
			ViewUtils.setVisible(container.loadingView);
		}
	}

	@Override
	public void onCancel() {
		if (container.isVisibleToUser() && !container.updateFinished) {
			container.promptView.setText("正在解压...");
			ViewUtils.setVisible(container.loadingView);
		}
	}

	@Override
	public void onSuccess() {
		if (container.isVisibleToUser() && !container.updateFinished) {
			// 文件已经解压好
			ViewUtils.setGone(container.loadingView);
			container.updateFinished = true;
			container.flushPending();
		}
	}

	@Override
	public void onError(int code, String errorMsg) {
		if (container.isVisibleToUser() && !container.updateFinished) {
			FinancesSdk.getToaster().onMessage("理财超市文件包下载失败！");
			// An error still ends the update, so pages open with whatever resources are already
			// present.
			container.updateFinished = true;

			container.flushPending();
		}
	}
}
