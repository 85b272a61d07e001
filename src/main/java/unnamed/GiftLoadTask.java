/*
 * Background executor task that runs GiftActivity_.callSuperLoadCachedShareInfo for the captured
 * activity. The serial, id and tag go to the base task, and any Throwable goes to the default
 * uncaught-exception handler.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.GiftActivity_;

import org.androidannotations.api.BackgroundExecutor;

public class GiftLoadTask extends BackgroundExecutor.Task {
    final GiftActivity_ activity;

    public GiftLoadTask(GiftActivity_ activity, String serial, int id, String tag) {
        super(serial, id, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            GiftActivity_.callSuperLoadCachedShareInfo(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
