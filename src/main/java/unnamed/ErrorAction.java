package unnamed;

import com.lanrovan.sdk.assets.app.view.fragment.MainAssetsFragment;

import java.util.concurrent.Callable;

/** Whether the assets home still shows its list (an action's answer is shown only then). */
public final class ErrorAction {
    private ErrorAction() {
    }

    public static Callable<Boolean> create(final MainAssetsFragment fragment) {
        return () -> MainAssetsFragment.isListShowingFrom(fragment);
    }
}
