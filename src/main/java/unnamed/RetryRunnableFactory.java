package unnamed;

import com.lanrovan.sdk.assets.app.view.fragment.RefreshHandler;

/** The assets home's pull-to-refresh run, posted a moment after the pull. */
public final class RetryRunnableFactory {
    private RetryRunnableFactory() {
    }

    public static Runnable create(final RefreshHandler handler) {
        return () -> RefreshHandler.onRefreshError(handler);
    }
}
