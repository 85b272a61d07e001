package unnamed;

import android.app.Activity;

/**
 * A reservation row of a detail list.
 */
public class ReserveDelegate extends DetailRowDelegate {

    public ReserveDelegate(Activity activity) {
        super(activity, DetailItem.RESERVE, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_row);
    }
}
