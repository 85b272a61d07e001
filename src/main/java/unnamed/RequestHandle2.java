package unnamed;

import com.loopj.android.http.RequestHandle;

import java.lang.ref.WeakReference;

class RequestHandle2 implements RequestControl  {

    final TransferClient client;
    private final WeakReference<RequestHandle> handleRef;

    public RequestHandle2(TransferClient client, RequestHandle handle)
    {
        this.client = client;
        this.handleRef = new WeakReference<RequestHandle>(handle);
    }

    @Override
    public boolean isStopped()
    {
        RequestHandle handle = this.handleRef.get();
        return (handle == null)||handle.isFinished();
    }

    @Override
    public boolean isRunning()
    {
        RequestHandle handle = this.handleRef.get();
        return (handle != null)&&!handle.isCancelled();
    }

}
