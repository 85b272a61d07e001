package unnamed;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity_;

/**
 * Runs the activity's dispatchHeader on the main thread.
 */
public class DispatchHeaderRunnable implements Runnable {
    final AccountDetailActivity_ activity;
    final boolean fromCache;
    final Object headerData;
    final Class headerType;

    public DispatchHeaderRunnable(AccountDetailActivity_ activity, boolean fromCache, Object headerData, Class headerType) {
        this.activity = activity;
        this.fromCache = fromCache;
        this.headerData = headerData;
        this.headerType = headerType;
    }

    @Override
    public void run() {
        AccountDetailActivity_.callSuperDispatchHeader(activity, fromCache, headerData, headerType);
    }
}
