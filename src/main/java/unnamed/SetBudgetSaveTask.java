/*
 * Background task that writes one set of annual surplus results to the set-budget screen's cache
 * through SetBudgetActivity_.callSaveCachedResults. The results are fixed at construction, and the
 * id, delay and serial pass unchanged to BackgroundExecutor.Task.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.SetBudgetActivity_;
import com.lanrovan.csw.protocols.results.AnnualSurplusResults;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Saves the results in the background
 */
public class SetBudgetSaveTask extends BackgroundExecutor.Task {
    final SetBudgetActivity_ activity;
    final AnnualSurplusResults results;

    public SetBudgetSaveTask(SetBudgetActivity_ activity, String id, int delayMillis, String serial, AnnualSurplusResults results) {
        super(id, delayMillis, serial);
        this.activity = activity;
        this.results = results;
    }

    @Override
    public void execute() {
        try {
            SetBudgetActivity_.callSaveCachedResults(activity, results);
        } catch (Throwable e) {
            // As in the load task, any Throwable is passed to the default uncaught-exception
            // handler with the current thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
