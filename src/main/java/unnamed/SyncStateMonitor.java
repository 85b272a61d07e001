/*
 * Tracks two flags driven by activity requests from the message bus: whether a sync is running and
 * whether work is suspended. Request code 2 marks a sync as running and suspends. Code 5, only
 * while the app is in the foreground, enables toasts, resumes and marks the sync as stopped.
 * Entering and leaving the running state each log a tracked action, and entering it also uploads
 * user action logs.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class SyncStateMonitor {
    /**
     * Kept as the inverse of suspended by suspend and resume, which always set both together.
     */
    AtomicBoolean enabled;
    private AtomicBoolean syncRunning;
    private AppContext app;
    private final MainHandler handler;
    private AtomicBoolean suspended;

    public SyncStateMonitor(AppContext app) {
        this.syncRunning = new AtomicBoolean(false);
        this.suspended = new AtomicBoolean(false);
        this.enabled = new AtomicBoolean(true);
        this.app = app;
        this.handler = new MainHandler(this, Looper.getMainLooper());
    }

    public void onEventMainThread(ActivityRequest request) {
        if (request != null) {
            switch (request.getRequestCode()) {
                case 2:
                    handleSyncRequest();
                    return;
                case 5:
                    onNetworkAvailable();
                    return;
                default:
                    return;
            }
        }
    }

    private void handleSyncRequest() {
        // These checks make repeated code-2 requests idempotent: the tracking action and log
        // upload fire only on the first.
        if (!isSyncing()) {
            setSyncing(true);
        }
        if (!this.suspended.get()) {
            suspend();
        }
    }

    final void onNetworkAvailable() {
        if (DeviceInfo.isAppInForeground()) {
            AppGlobals.getComponent().setToastEnabled(true);
            if (this.suspended.get()) {
                resume();
            }
            if (isSyncing()) {
                setSyncing(false);
            }
        }
    }

    private void setSyncing(boolean isSyncing) {
        this.syncRunning.set(isSyncing);
        boolean running = this.syncRunning.get();
        if (isSyncing()) {
            ActionTracker.trackAction(47);
            AppGlobals.getComponent().getPushManager().getCardSync().uploadUserActionLogs();
            return;
        }
        ActionTracker.trackAction(48);
    }

    private boolean isSyncing() {
        return this.syncRunning.get();
    }

    public void suspend() {
        this.suspended.set(true);
        this.enabled.set(false);
    }

    public void resume() {
        this.suspended.set(false);
        this.enabled.set(true);
    }
}
