/*
 * Background task that calls the feedback activity's history loader; a Throwable from it is passed
 * to the default uncaught exception handler of the running thread.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.FeedBackActivity_;

import org.androidannotations.api.BackgroundExecutor;

public class FeedBackLoadTask extends BackgroundExecutor.Task {

    final FeedBackActivity_ activity;

    public FeedBackLoadTask(FeedBackActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            FeedBackActivity_.callLoadHistory(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
