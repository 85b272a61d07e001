package unnamed;

import com.jalvotra.moneymgr.app.fragment.TabAccountsFragment;

import java.util.Set;

/** The accounts tab's answer to changed accounts: it reloads. */
public final class FragmentCallbacks {
    private FragmentCallbacks() {
    }

    public static crq<Set> create(final TabAccountsFragment fragment) {
        return changes -> TabAccountsFragment.refreshOnSetChange(fragment, changes);
    }
}
