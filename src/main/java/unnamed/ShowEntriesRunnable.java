package unnamed;

import com.jalvotra.moneymgr.app.act.AccountsMgrActivity;
import com.lanrovan.csw.protocols.results.NbkDetailedEntryListResult;

/**
 * Deferred part of AccountsMgrActivity.showEntries: binds the captured result, then requests a
 * fresh entry list.
 */
public class ShowEntriesRunnable implements Runnable {
    final AccountsMgrActivity activity;
    final boolean fromCache;
    final NbkDetailedEntryListResult result;

    public ShowEntriesRunnable(AccountsMgrActivity activity, boolean fromCache, NbkDetailedEntryListResult result) {
        this.activity = activity;
        this.fromCache = fromCache;
        this.result = result;
    }

    @Override
    public void run() {
        AccountsMgrActivity.callBindEntries(activity, fromCache, result);
        AccountsMgrActivity.callRequestEntries(activity);
    }
}
