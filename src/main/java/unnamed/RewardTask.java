/*
 * Carries a rewards result captured in RewardCallback.onResult. When the activity runs it through
 * runOnHelper, it passes the result to the callback's handleResult.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.GetUnWithdrawedFinanceRewardResult;

class RewardTask implements  Runnable {

    final RewardCallback owner;
    final boolean success;
    final GetUnWithdrawedFinanceRewardResult result;
    final String info;

    RewardTask(RewardCallback owner, boolean success, GetUnWithdrawedFinanceRewardResult result, String info) {
        this.owner = owner;
        this.success = success;
        this.result = result;
        this.info = info;
    }

    @Override
    public void run() {
        this.owner.handleResult(this.success, this.result, this.info);
    }
}
