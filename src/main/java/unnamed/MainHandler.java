package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on the main looper that belongs to a SyncStateMonitor.
 */
class MainHandler extends Handler {
    final SyncStateMonitor monitor;

    MainHandler(SyncStateMonitor monitor, Looper looper) {
        super(looper);
        this.monitor = monitor;
    }
}
