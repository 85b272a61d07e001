package unnamed;

import com.jalvotra.moneymgr.app.act.AccountsMgrActivity;
import com.lanrovan.csw.protocols.vo.NbkDetailedEntry;

/**
 * On confirm, removes (disables) the bank entry the dialog was shown for.
 */
public class RemoveEntryConfirmListener implements ConfirmListener {
    final AccountsMgrActivity activity;
    final NbkDetailedEntry entry;

    public RemoveEntryConfirmListener(AccountsMgrActivity activity, NbkDetailedEntry entry) {
        this.activity = activity;
        this.entry = entry;
    }

    public void onConfirm() {
        AccountsMgrActivity.callDisableEntry(activity, entry);
    }
}
