package unnamed;

import android.app.Activity;

/**
 * A fund holding of the asset list: name, amount and profit; a tap opens its detail.
 */
public class FundDelegate extends DetailRowDelegate {

    public FundDelegate(Activity activity) {
        super(activity, DetailItem.FUND, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_row);
    }
}
