package unnamed;

import android.app.Activity;

import com.lanrovan.android.financelib.ui.MultiTypeAdapter;

/**
 * A product offered in the asset list's grid (half width).
 */
public class ProductGridDelegate extends DetailRowDelegate {

    public ProductGridDelegate(Activity activity, MultiTypeAdapter adapter) {
        super(activity, DetailItem.PRODUCT_GRID, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_text);
    }
}
