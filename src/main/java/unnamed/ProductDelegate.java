package unnamed;

import android.app.Activity;

/**
 * A product offered under a detail list.
 */
public class ProductDelegate extends DetailRowDelegate {

    public ProductDelegate(Activity activity, int positionType) {
        super(activity, DetailItem.PRODUCT, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_row);
    }
}
