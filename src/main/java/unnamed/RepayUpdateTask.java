/*
 * Runnable that passes the two lists captured at construction to
 * RepayExplainActivity_.invokeShowBanks. The lists are raw types and are not checked here, so
 * their contents are whatever the caller supplied.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.RepayExplainActivity_;

import java.util.List;

public class RepayUpdateTask implements Runnable {
    final RepayExplainActivity_ activity;
    final List firstList;
    final List secondList;

    public RepayUpdateTask(RepayExplainActivity_ activity, List first, List second) {
        this.activity = activity;
        this.firstList = first;
        this.secondList = second;
    }

    @Override
    public void run() {
        RepayExplainActivity_.invokeShowBanks(this.activity, this.firstList, this.secondList);
    }
}
