package unnamed;

import android.app.Activity;

/**
 * A product group heading of the shelf.
 */
public class FpClassifyDelegate extends DetailRowDelegate {

    public FpClassifyDelegate(Activity activity) {
        super(activity, DetailItem.FP_CLASSIFY, com.sdkfinanceshelf.R.layout.sdk_finance_asset_item_detail_row);
    }
}
