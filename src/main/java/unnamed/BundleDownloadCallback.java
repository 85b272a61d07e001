package unnamed;

import java.io.File;

import org.apache.http.Header;

/**
 * Receives the bundle zip for BundleUnzipper: reports progress, then hands the file to
 * UnzipThread, or reports the failure.
 */
class BundleDownloadCallback extends TransferFileDownloadHandler {

    final BundleUnzipper owner;

    BundleDownloadCallback(BundleUnzipper owner, File file) {
        super(file);
        this.owner = owner;
    }

    @Override
    public void onProgress(int current, int total) {
        owner.callback.onProgress(current, total);
    }

    @Override
    public void onResult(boolean cancelled, boolean success, String message, Header[] headers, File file) {
        if (!cancelled && success && file != null) {
            // The download is over; ContainerDownloadListener shows this as "unzipping".
            owner.callback.onCancel();
            new UnzipThread(this, file, owner.handler).start();
        } else {
            owner.state.set(0);
            owner.callback.onError(1, ValidationUtils.isEmpty(message) ? "下载失败！" : message);
        }
    }
}
