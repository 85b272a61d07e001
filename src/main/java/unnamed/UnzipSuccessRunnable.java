/*
 * Posted after a successful unzip. It resets the owner's state to 0, then calls onSuccess on the
 * callback, if any.
 */
package unnamed;

class UnzipSuccessRunnable implements Runnable {
	final UnzipThread task;
	UnzipSuccessRunnable(UnzipThread task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.owner2.owner.state.set(0);
		UnzipCallback callback = task.owner2.owner.callback;
		if (callback != null)
			callback.onSuccess();
	}
}
