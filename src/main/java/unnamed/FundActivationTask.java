/*
 * Carries a fund-activation check result captured in FundActivationCallback.onResult. When the
 * activity runs it through runOnHelper, it passes the result to the callback's handleResult.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.CheckFinancesAccActivatedResult;

class FundActivationTask implements  Runnable {

    final FundActivationCallback owner;
    final boolean success;
    final CheckFinancesAccActivatedResult result;
    final String info;

    FundActivationTask(FundActivationCallback owner, boolean success, CheckFinancesAccActivatedResult result, String info) {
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
