/*
 * Runs after the delay set by ActivationCallback. Unless the helper is busy by then, it requests
 * the position list and then the rewards again.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.LanrovanAccountDetailActivity;

class ActivationRefreshTask implements  Runnable {

    final ActivationCallback owner;

    ActivationRefreshTask(ActivationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!this.owner.activity.isHelperBusy()) {
            LanrovanAccountDetailActivity.triggerPositionList(this.owner.activity);
            LanrovanAccountDetailActivity.triggerRewards(this.owner.activity);
        }
    }
}
