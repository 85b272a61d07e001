/*
 * Posted after a failed unzip. It resets the owner's state to 0, then reports error code 2 to the
 * callback, if any.
 */
package unnamed;

class UnzipFailRunnable implements Runnable {

	final UnzipThread task;

	UnzipFailRunnable(UnzipThread task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.owner2.owner.state.set(0);
		UnzipCallback callback = task.owner2.owner.callback;
		if (callback != null)
			callback.onError(2, "解压失败！");
	}
}
