package unnamed;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity_;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the activity's loadHeaderInBackground (reading the cached flow header
 * of the given type). Failures go to the default uncaught-exception handler.
 */
public class LoadHeaderTask extends BackgroundExecutor.Task {
    final AccountDetailActivity_ activity;
    final Class headerType;

    public LoadHeaderTask(AccountDetailActivity_ activity, String id, int delay, String serial, Class headerType) {
        super(id, delay, serial);
        this.activity = activity;
        this.headerType = headerType;
    }

    @Override
    public void execute() {
        try {
            AccountDetailActivity_.callSuperLoadHeader(activity, headerType);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
