package unnamed;

import android.app.Activity;

/**
 * A gap between the sections of a list.
 */
public class DividerDelegate extends DetailRowDelegate {

    public DividerDelegate(Activity activity) {
        super(activity, DetailItem.DIVIDER, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_divider);
    }
}
