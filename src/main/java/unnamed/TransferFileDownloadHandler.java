/*
 * Downloads into the given file and reduces success, failure and cancellation to a single onResult
 * call. Each outcome records its state in the fields, then notifyResult checks the notified flag,
 * so once one outcome has been reported later ones are ignored. A message is set only on failure,
 * so a success report carries a null message.
 */
package unnamed;

import com.jalvotra.financessdk.R;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * 文件下载Http Response处理器
 */
public abstract class TransferFileDownloadHandler extends FileAsyncHttpResponseHandler {
    private String message;
    private Header[] headers;
    private boolean success;
    private File file;
    private boolean cancelled;
    private AtomicBoolean notified = new AtomicBoolean(false);
    public abstract void onResult(boolean cancelled, boolean success, String message, Header[] headers, File file);

    public TransferFileDownloadHandler(File file) {
        super(file);
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(int var1, int var2) {
    }

    /**
     * The finish message is sent before the body is read from the entity.
     */
    @Override
    protected byte[] getResponseData(HttpEntity entity) throws IOException {
        sendFinishMessage();
        return super.getResponseData(entity);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
        success = false;
        this.headers = headers;
        this.file = file;
        // A network error takes priority over the status code; 500 and 502 get the server-error
        // text, and any other code, e.g. 404, gets the unknown-error text.
        if (IoUtils.isNetworkError(error)) {
            message = FinancesSdk.getContext().getString(R.string.fin_sdk_txtNoNetworkPrompt);
        } else {
            switch (statusCode) {
                case 500:
                case 502:
                    message = FinancesSdk.getContext().getString(R.string.fin_sdk_txtErrServerBad);
                    break;
                default:
                    message = FinancesSdk.getContext().getString(R.string.fin_sdk_unknownError);
                    break;
            }
        }
        notifyResult();
    }

    /**
     * Once notified is set, later outcomes are dropped; e.g. a cancel after a failure leaves the
     * failure as the reported result.
     */
    private final void notifyResult() {
        if (!notified.get()) {
            notified.set(true);
            onResult(cancelled, success, message, headers, file);
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, File file) {
        success = true;
        this.headers = headers;
        this.file = file;
        notifyResult();
    }

    @Override
    public void onCancel() {
        // cancelled is set before notifying so the report carries it; a cancel after success or
        // failure changes nothing.
        cancelled = true;
        super.onCancel();
        notifyResult();
    }

    @Override
    public final void onFinish() {
        super.onFinish();
    }
}
