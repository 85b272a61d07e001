package unnamed;

import com.lanrovan.sdk.assets.app.view.fragment.MainAssetsFragment;

import java.util.Set;

import rx.functions.Action1;

/** The assets home's answer to loaded accounts: it reloads. */
public final class ResultAction {
    private ResultAction() {
    }

    public static Action1<Set> create(final MainAssetsFragment fragment) {
        return accounts -> MainAssetsFragment.reloadOnEvent(fragment, accounts);
    }
}
