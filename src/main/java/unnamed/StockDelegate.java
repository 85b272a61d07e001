package unnamed;

import android.app.Activity;

/**
 * A stock holding of the asset list.
 */
public class StockDelegate extends DetailRowDelegate {

    public StockDelegate(Activity activity) {
        super(activity, DetailItem.STOCK, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_row);
    }
}
