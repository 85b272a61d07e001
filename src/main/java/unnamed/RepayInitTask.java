/*
 * Runnable that calls RepayExplainActivity_.invokeRefreshBanks on the held activity each time it
 * runs.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.RepayExplainActivity_;

public class RepayInitTask implements Runnable {
    final RepayExplainActivity_ activity;

    public RepayInitTask(RepayExplainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RepayExplainActivity_.invokeRefreshBanks(this.activity);
    }
}
