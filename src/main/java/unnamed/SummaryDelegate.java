package unnamed;

import android.app.Activity;

/**
 * The summary at the top of a detail list: the total and the profits.
 */
public class SummaryDelegate extends DetailRowDelegate {

    public SummaryDelegate(Activity activity) {
        super(activity, DetailItem.SUMMARY, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_summary);
    }
}
