/*
 * Runnable that cancels the wrapper's request handle with interruption allowed; if the weakly held
 * handle has already been collected, it does nothing.
 */
package unnamed;

import com.loopj.android.http.RequestHandle;

class CancelHandleTask implements Runnable {

	final RequestHandleWrapper wrapper;

	CancelHandleTask(RequestHandleWrapper requesthandlewrapper) {
		wrapper = requesthandlewrapper;
	}

	@Override
	public void run() {
		RequestHandle handle = wrapper.handle.get();
		if (handle != null)
			handle.cancel(true);
	}
}
