package unnamed;

import android.app.Activity;

/**
 * A plain row of a detail list.
 */
public class ListDelegate extends DetailRowDelegate {

    public ListDelegate(Activity activity) {
        super(activity, DetailItem.LIST, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_row);
    }
}
