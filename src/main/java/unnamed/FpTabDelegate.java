package unnamed;

import android.app.Activity;

/**
 * A product tab of the shelf.
 */
public class FpTabDelegate extends DetailRowDelegate {

    public FpTabDelegate(Activity activity) {
        super(activity, DetailItem.FP_TAB, com.sdkfinanceshelf.R.layout.sdk_finance_asset_item_detail_row);
    }
}
