package unnamed;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity;
import com.lanrovan.csw.protocols.vo.NbkAccount;
import com.lanrovan.csw.protocols.vo.NbkEntry;

/**
 * Last time the shown card's data was imported: the latest import time (seconds) of its entries,
 * or 0 when unknown.
 */
public class AccountImportedTimeProvider implements LastUpdateTimeProvider {
    final AccountDetailActivity activity;

    public AccountImportedTimeProvider(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public long getLastUpdateTime() {
        NbkAccount account = AccountDetailActivity.getAccount(activity);
        long latest = 0;
        if (account != null && account.entrys != null) {
            for (NbkEntry entry : account.entrys) {
                if (entry != null && entry.importedTime > latest) {
                    latest = entry.importedTime;
                }
            }
        }
        return latest;
    }
}
