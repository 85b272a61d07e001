package unnamed;

import android.app.Activity;

import com.lanrovan.android.financelib.ui.MultiTypeAdapter;

/**
 * An action in the asset list's grid (half width).
 */
public class ActionGridDelegate extends DetailRowDelegate {

    public ActionGridDelegate(Activity activity, MultiTypeAdapter adapter) {
        super(activity, DetailItem.ACTION_GRID, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_text);
    }
}
