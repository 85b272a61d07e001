package unnamed;

import android.app.Activity;

/**
 * A profit row of a detail list.
 */
public class ProfitDelegate extends DetailRowDelegate {

    public ProfitDelegate(Activity activity) {
        super(activity, DetailItem.PROFIT, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_row);
    }
}
