package unnamed;

import com.lanrovan.sdk.assets.app.view.fragment.MainAssetsFragment;

/** What the assets home does after an action on a row changed the assets: it reloads. */
public final class BannerAction {
    private BannerAction() {
    }

    public static Runnable create(final MainAssetsFragment fragment) {
        return () -> MainAssetsFragment.reloadFromFragment(fragment);
    }
}
