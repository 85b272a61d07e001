/*
 * Runnable that first refreshes the header of the held SetBudgetActivity and then requests its
 * budget, both through the activity's static helpers.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.SetBudgetActivity;

public class SetBudgetRefreshTask implements Runnable {
    final SetBudgetActivity activity;

    public SetBudgetRefreshTask(SetBudgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SetBudgetActivity.refreshHeaderFor(this.activity);
        SetBudgetActivity.requestBudgetFor(this.activity);
    }
}
