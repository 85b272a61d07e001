/*
 * A Runnable that calls SetBudgetActivity_.callOnResultsReady on the activity it holds, so that
 * step can be posted and run later.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.SetBudgetActivity_;

/**
 * Runnable that calls SetBudgetActivity_'s results-ready step.
 */
public class SetBudgetInitRunnable implements Runnable {
    final SetBudgetActivity_ activity;

    public SetBudgetInitRunnable(SetBudgetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SetBudgetActivity_.callOnResultsReady(activity);
    }
}
