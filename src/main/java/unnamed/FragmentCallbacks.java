package unnamed;

import com.jalvotra.moneymgr.app.fragment.TabAccountsFragment;

import java.util.Set;

import rx.functions.Action1;

/** The accounts tab's answer to changed accounts: it reloads. */
public final class FragmentCallbacks {
    private FragmentCallbacks() {
    }

    public static Action1<Set> create(final TabAccountsFragment fragment) {
        return changes -> TabAccountsFragment.refreshOnSetChange(fragment, changes);
    }
}
