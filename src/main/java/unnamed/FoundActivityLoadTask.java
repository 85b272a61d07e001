/*
 * Background executor task that runs the activity's superLoadCachedData. The serial, id and tag go
 * to the base task. Any Throwable is handed to the default uncaught-exception handler with the
 * current thread.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.FoundActivity_;

import org.androidannotations.api.BackgroundExecutor;

public class FoundActivityLoadTask extends BackgroundExecutor.Task {
    final FoundActivity_ activity;

    public FoundActivityLoadTask(FoundActivity_ activity, String serial, int id, String tag) {
        super(serial, id, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.superLoadCachedData();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
