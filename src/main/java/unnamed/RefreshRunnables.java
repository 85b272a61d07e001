package unnamed;

import com.jalvotra.moneymgr.app.fragment.TabAccountsFragment;

/** The accounts tab's pull-to-refresh run, posted a moment after the pull. */
public final class RefreshRunnables {
    private RefreshRunnables() {
    }

    public static Runnable create(final TabAccountsFragment fragment) {
        return () -> TabAccountsFragment.onRefreshComplete(fragment);
    }
}
