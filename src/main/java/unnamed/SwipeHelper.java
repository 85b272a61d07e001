package unnamed;

import android.app.Activity;

import com.lanrovan.sdk.assets.data.entity.PositionProfit;

import java.util.HashMap;
import java.util.Map;

/** Deletes a history row swiped open (after the user confirms), then has the list reloaded; a cancel closes the row. */
public class SwipeHelper {
    public interface Reload {
        void reload();
    }

    public interface CloseItem {
        void closeItem();
    }

    private final Activity activity;
    private final BankListDefaults dialog;
    private Reload reload;
    private CloseItem closeItem;

    public SwipeHelper(Activity activity, BankListDefaults dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void setReloadListener(Reload reload) {
        this.reload = reload;
    }

    public void setCloseItemListener(CloseItem closeItem) {
        this.closeItem = closeItem;
    }

    public void delete(final PositionProfit position) {
        AssetsManager.getInstance().showDeleteConfirmDialog(activity, new ConfirmDialog.DialogCallback() {
            @Override
            public void onCancel() {
                closeItem.closeItem();
            }

            @Override
            public void onConfirm() {
                Map<String, Long> key = new HashMap<>();
                key.put("positionType", (long) position.positionType);
                key.put("positionId", position.positionId);
                AssetsManager.getInstance().getApi().post(AssetsApi.DELETE_HISTORY, key, Object.class,
                        deleted -> reload.reload(), ErrorReporter::report);
            }
        });
    }
}
