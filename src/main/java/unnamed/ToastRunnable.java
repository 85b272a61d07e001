package unnamed;

import com.jalvotra.moneymgr.app.JalvotraApplication;

/**
 * Shows a toast when run; posted to the main thread by JalvotraApplication.
 */
public class ToastRunnable implements Runnable {
    private final JalvotraApplication app;
    private final String message;
    private final int duration;
    private final boolean force;

    public ToastRunnable(JalvotraApplication app, String message, int duration, boolean force) {
        this.app = app;
        this.message = message;
        this.duration = duration;
        this.force = force;
    }

    @Override
    public void run() {
        JalvotraApplication.showToastOn(app, message, duration, force);
    }
}
