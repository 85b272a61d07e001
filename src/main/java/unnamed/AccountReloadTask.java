/*
 * A Runnable that forwards a captured position-list result and reload flag to
 * LanrovanAccountDetailActivity_ through its static invokeSuperShowPositions. This lets the
 * display step run whenever the holder of the task executes it.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.LanrovanAccountDetailActivity_;
import com.lanrovan.csw.protocols.results.AccountPositionListResult;

public class AccountReloadTask implements Runnable {

    final LanrovanAccountDetailActivity_ activity;

    final boolean reload;

    final AccountPositionListResult positions;

    public AccountReloadTask(LanrovanAccountDetailActivity_ activity, boolean reload, AccountPositionListResult positions) {
        this.activity = activity;
        this.reload = reload;
        this.positions = positions;
    }

    @Override
    public void run() {

        LanrovanAccountDetailActivity_.invokeSuperShowPositions(this.activity, this.reload, this.positions);

    }
}
