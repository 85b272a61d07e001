/*
 * Background executor task that stores a found-data result by calling the activity's superSaveData
 * with the result captured at construction. The serial, id and tag go to the base task. Any
 * Throwable is passed to the default uncaught-exception handler with the current thread.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.FoundActivity_;
import com.lanrovan.csw.protocols.results.GetFoundDataResult;

import org.androidannotations.api.BackgroundExecutor;

public class FoundActivityUpdateTask extends BackgroundExecutor.Task {
    final FoundActivity_ activity;
    final GetFoundDataResult result;

    public FoundActivityUpdateTask(FoundActivity_ activity, String serial, int id, String tag, GetFoundDataResult result) {
        super(serial, id, tag);
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void execute() {
        try {
            activity.superSaveData(result);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
