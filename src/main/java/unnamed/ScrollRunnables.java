package unnamed;

import com.jalvotra.moneymgr.app.fragment.TabAccountsFragment;

/** Scrolls the accounts tab's list back to its top. */
public final class ScrollRunnables {
    private ScrollRunnables() {
    }

    public static Runnable create(final TabAccountsFragment fragment) {
        return () -> TabAccountsFragment.scrollListToTop(fragment);
    }
}
