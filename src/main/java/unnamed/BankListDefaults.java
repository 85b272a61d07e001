package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.lanrovan.sdk.assets.R;

/**
 * The assets screens' loading indicator, and the load states they pass it: DEFAULT (a detail
 * loading), LOADING (a save or list request), EMPTY (nothing to show).
 */
public class BankListDefaults {
    public static final int DEFAULT = 1;
    public static final int LOADING = 2;
    public static final int EMPTY = 0;
    /** What the choosers show when the server lists nothing: nothing is bundled. */
    public static final com.lanrovan.sdk.assets.data.entity.ArrayBanks DEFAULT_BANKS = new com.lanrovan.sdk.assets.data.entity.ArrayBanks();
    public static final com.lanrovan.sdk.assets.data.entity.HotProductModel HOT_PRODUCTS = new com.lanrovan.sdk.assets.data.entity.HotProductModel();

    static {
        HOT_PRODUCTS.setHotProducts(new java.util.ArrayList<com.lanrovan.sdk.assets.data.entity.HotModelItem>());
    }

    private final Context context;
    private ProgressDialog dialog;

    public BankListDefaults(Context context) {
        this.context = context;
    }

    public void show(int loadType) {
        if (loadType == EMPTY) {
            dismiss();
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
        }
        dialog.setMessage(context.getString(loadType == DEFAULT ? R.string.as_loading : R.string.as_saving));
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
