package unnamed;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity;

/**
 * Applies a flow header result that arrived before the account detail screen was ready.
 */
public class HeaderResultRunnable implements Runnable {
    final AccountDetailActivity activity;
    final boolean fromCache;
    final Object headerData;
    final Class headerType;

    public HeaderResultRunnable(AccountDetailActivity activity, boolean fromCache, Object headerData, Class headerType) {
        this.activity = activity;
        this.fromCache = fromCache;
        this.headerData = headerData;
        this.headerType = headerType;
    }

    @Override
    public void run() {
        // The screen may have been destroyed while the result waited.
        if (activity.isHelperBusy()) {
            return;
        }
        AccountDetailActivity.deliverHeaderResult(activity, fromCache, headerData, headerType);
    }
}
