package unnamed;

import android.app.Activity;

import com.lanrovan.android.financelib.ui.MultiTypeAdapter;

/**
 * An action row (its link opens on a tap).
 */
public class ActionDelegate extends DetailRowDelegate {

    public ActionDelegate(Activity activity, MultiTypeAdapter adapter) {
        super(activity, DetailItem.ACTION, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_row);
    }
}
