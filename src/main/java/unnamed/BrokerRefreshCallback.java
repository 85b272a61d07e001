/*
 * Receives the result of one broker account refresh and posts an AccountChangedEvent only when the
 * result carries response code 200. Cancelled calls, network failures and other codes do nothing.
 */
package unnamed;

import com.lanrovan.money.stock.results.RefreshBrokerAccountResult;

class BrokerRefreshCallback extends BaseResultCallback<RefreshBrokerAccountResult> {

    final AccountListFragment owner;

    BrokerRefreshCallback(AccountListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean cancelled, boolean networkOk, RefreshBrokerAccountResult result, String networkMessage) {
        if (result != null && result.status != null && result.status.responseCode == 200) {
            AppGlobals.getEventBus().post(new AccountChangedEvent());
        }
    }

    @Override
    public Class<RefreshBrokerAccountResult> getResultClass() {
        return RefreshBrokerAccountResult.class;
    }
}
