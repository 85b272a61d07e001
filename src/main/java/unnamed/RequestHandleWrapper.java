/*
 * CancellableRequest backed by a weakly held loopj RequestHandle, so the wrapper does not keep the
 * handle alive. Once the handle has been collected, the request reads as both finished and
 * cancelled, and cancelling it does nothing.
 */
package unnamed;

import android.os.Looper;

import com.loopj.android.http.RequestHandle;

import java.lang.ref.WeakReference;

public class RequestHandleWrapper implements CancellableRequest {

	final RemoteApiClient client;
	final WeakReference<RequestHandle> handle;

	public RequestHandleWrapper(RemoteApiClient client, RequestHandle handle) {
		this.client = client;
		this.handle = new WeakReference<RequestHandle>(handle);
	}

	@Override
	public void cancel(boolean win) {
		// On the main looper, the cancel runs on a new thread through CancelHandleTask, so the
		// main thread does not wait for it; on any other thread it runs inline. The flag is
		// ignored and cancel(true) is always used.
		if (Looper.myLooper() == Looper.getMainLooper())
			(new Thread(new CancelHandleTask(this))).start();
		else {
			RequestHandle requesthandle = handle.get();
			if (requesthandle != null)
				requesthandle.cancel(true);
		}
	}

	@Override
	public boolean isFinished() {
		RequestHandle requesthandle = handle.get();
		return requesthandle == null ? true : requesthandle.isFinished();
	}

	@Override
	public boolean isCancelled() {
		RequestHandle requesthandle = handle.get();
		return requesthandle == null ? true : requesthandle.isCancelled();
	}
}
