package unnamed;

import android.app.Activity;

/**
 * A loan of the asset list.
 */
public class LoanDelegate extends DetailRowDelegate {

    public LoanDelegate(Activity activity) {
        super(activity, DetailItem.LOAN, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_row);
    }
}
