package unnamed;

import android.app.Activity;

import com.lanrovan.sdk.assets.data.entity.PositionProfit;

/** Asks to confirm a history entry's deletion, has the presenter delete it, then tells the listener. */
public class SwipeDeleteHelper {
    public interface OnDeletedListener {
        void onDeleted();
    }

    private final Activity activity;
    private final HistoryEditPresenter handler;
    private OnDeletedListener listener;

    public SwipeDeleteHelper(Activity activity, HistoryEditPresenter handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void setOnDeletedListener(OnDeletedListener listener) {
        this.listener = listener;
    }

    public void delete(final PositionProfit history) {
        AssetsManager.getInstance().showDeleteConfirmDialog(activity, new ConfirmDialog.DialogCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                handler.delete(history, () -> {
                    if (listener != null) {
                        listener.onDeleted();
                    }
                });
            }
        });
    }
}
