/*
 * Carries a position-list result captured in AccountPositionCallback.onResult. When the activity
 * runs it through runOnHelper, it passes the success flag, result and info to the callback's
 * handleResult.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.AccountPositionListResult;

class AccountPositionTask implements  Runnable {

    final AccountPositionCallback owner;
    final boolean success;
    final AccountPositionListResult result;
    final String info;

    AccountPositionTask(AccountPositionCallback owner, boolean success, AccountPositionListResult result, String info) {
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
