/*
 * Reports the state of an HTTP request through a weak reference to its handle, so this object
 * never keeps the handle alive; once the handle is collected, the request counts as stopped and
 * not running.
 */
package unnamed;

import com.loopj.android.http.RequestHandle;

import java.lang.ref.WeakReference;

class TransferRequestHandle implements RequestControl  {

    final TransferClient client;
    private final WeakReference<RequestHandle> handleRef;

    public TransferRequestHandle(TransferClient client, RequestHandle handle)
    {
        this.client = client;
        this.handleRef = new WeakReference<RequestHandle>(handle);
    }

    @Override
    public boolean isStopped()
    {
        RequestHandle handle = this.handleRef.get();
        // A finished request counts as stopped whether it completed or was cancelled.
        return (handle == null)||handle.isFinished();
    }

    @Override
    public boolean isRunning()
    {
        RequestHandle handle = this.handleRef.get();
        // Only cancellation is checked, so a request that finished without being cancelled still
        // reports running.
        return (handle != null)&&!handle.isCancelled();
    }

}
