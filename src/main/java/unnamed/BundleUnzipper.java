package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads a page bundle zip and unpacks it into the SDK's base directory (UnzipThread),
 * reporting to the listeners on the main thread. state is 0 when idle, 1 while working.
 */
public class BundleUnzipper {

    static final String ZIP_FILE_NAME = "lanrovanFinancial.bundle.zip";

    final AtomicInteger state = new AtomicInteger(0);
    final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<UnzipCallback> listeners = new CopyOnWriteArrayList<>();
    /** Forwards every event to the listeners. */
    final UnzipCallback callback = new UnzipCallback() {
        @Override
        public void onStart() {
            for (UnzipCallback l : listeners) l.onStart();
        }

        @Override
        public void onProgress(int current, int total) {
            if (total <= 0) return;
            for (UnzipCallback l : listeners) l.onProgress(current, total);
        }

        @Override
        public void onError(int code, String msg) {
            for (UnzipCallback l : listeners) l.onError(code, msg);
        }

        @Override
        public void onCancel() {
            for (UnzipCallback l : listeners) l.onCancel();
        }

        @Override
        public void onSuccess() {
            for (UnzipCallback l : listeners) l.onSuccess();
        }
    };

    public boolean isRunning() {
        return state.get() != 0;
    }

    public void addListener(UnzipCallback listener) {
        if (listener != null) listeners.addIfAbsent(listener);
    }

    public void removeListener(UnzipCallback listener) {
        listeners.remove(listener);
    }

    /** Starts downloading url unless a download or unzip is already running. */
    public void unzip(String url) {
        if (!state.compareAndSet(0, 1)) return;
        callback.onStart();
        File dir = new File(FileHelper.getBaseDir());
        if (!dir.exists()) dir.mkdirs();
        ApiClient.getInstance().getByPath(url, new BundleDownloadCallback(this, new File(dir, ZIP_FILE_NAME)));
    }
}
