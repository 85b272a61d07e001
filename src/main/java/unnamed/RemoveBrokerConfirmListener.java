package unnamed;

import com.jalvotra.moneymgr.app.act.AccountsMgrActivity;
import com.lanrovan.money.stock.vo.BrokerDetailedEntry;

/**
 * On confirm, removes the broker account the dialog was shown for.
 */
public class RemoveBrokerConfirmListener implements ConfirmListener {
    final AccountsMgrActivity activity;
    final BrokerDetailedEntry entry;

    public RemoveBrokerConfirmListener(AccountsMgrActivity activity, BrokerDetailedEntry entry) {
        this.activity = activity;
        this.entry = entry;
    }

    public void onConfirm() {
        AccountsMgrActivity.callRemoveBrokerAccount(activity, entry);
    }
}
