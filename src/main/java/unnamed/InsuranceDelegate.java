package unnamed;

import android.app.Activity;

/**
 * An insurance policy of the asset list.
 */
public class InsuranceDelegate extends DetailRowDelegate {

    public InsuranceDelegate(Activity activity) {
        super(activity, DetailItem.INSURANCE, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_row);
    }
}
