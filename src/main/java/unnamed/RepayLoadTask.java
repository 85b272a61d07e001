/*
 * BackgroundExecutor task that loads banks for RepayExplainActivity_ through invokeLoadBanks. Its
 * name, priority and group go unchanged to the task base class.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.RepayExplainActivity_;

import org.androidannotations.api.BackgroundExecutor;

public class RepayLoadTask extends BackgroundExecutor.Task {
    final RepayExplainActivity_ activity;

    public RepayLoadTask(RepayExplainActivity_ activity, String name, int priority, String group) {
        super(name, priority, group);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            RepayExplainActivity_.invokeLoadBanks(this.activity);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
