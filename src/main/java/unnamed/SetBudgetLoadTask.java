/*
 * Background task that loads the set-budget screen's cached results through
 * SetBudgetActivity_.callLoadCachedResults. The id, delay and serial go unchanged to
 * BackgroundExecutor.Task.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.SetBudgetActivity_;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Loads the cached results in the background
 */
public class SetBudgetLoadTask extends BackgroundExecutor.Task {
    final SetBudgetActivity_ activity;

    public SetBudgetLoadTask(SetBudgetActivity_ activity, String id, int delayMillis, String serial) {
        super(id, delayMillis, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            SetBudgetActivity_.callLoadCachedResults(activity);
        } catch (Throwable e) {
            // Any Throwable goes to the default uncaught-exception handler with the current
            // thread, so the failure is reported the way an uncaught one would be.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
