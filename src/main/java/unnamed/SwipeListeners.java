package unnamed;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.HistoryEditActivity;

/** What a screen does once its history entry is deleted. */
public final class SwipeListeners {
    private SwipeListeners() {
    }

    /** The edit screen reports the deletion (result 101, as the other edit screens) and closes. */
    public static SwipeDeleteHelper.OnDeletedListener forActivity(final HistoryEditActivity activity) {
        return () -> {
            AssetsManager.getInstance().showToast(R.string.as_delete_assets_success);
            activity.setResult(101);
            HistoryEditActivity.finishEditing(activity);
        };
    }
}
