/*
 * A Runnable that applies a captured position-list result to the account detail activity through
 * applyPositions, using the reload flag it was built with. Several callbacks also take this type
 * as a constructor parameter they never read.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.LanrovanAccountDetailActivity;
import com.lanrovan.csw.protocols.results.AccountPositionListResult;

public class AccountRefreshTask implements  Runnable {

    final LanrovanAccountDetailActivity activity;
    final boolean reload;
    final AccountPositionListResult positions;

    public AccountRefreshTask(LanrovanAccountDetailActivity activity, boolean reload, AccountPositionListResult positions) {
        this.activity = activity;
        this.reload = reload;
        this.positions = positions;
    }

    @Override
    public void run()
    {
        LanrovanAccountDetailActivity.applyPositions(this.activity, this.reload, this.positions);
    }
}
