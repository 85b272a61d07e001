package unnamed;

import com.jalvotra.moneymgr.app.act.AccountsMgrActivity;
import com.lanrovan.csw.protocols.vo.NbkDetailedEntry;

/**
 * Confirming the entry menu turns off automatic sync for that entry.
 */
public class EntryMenuListener implements EntrySelectListener {
    final AccountsMgrActivity activity;

    public EntryMenuListener(AccountsMgrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEntrySelected(NbkDetailedEntry entry) {
        AccountsMgrActivity.callCloseAutoSync(activity, entry);
    }
}
