package unnamed;

import android.app.Activity;

/**
 * A tag line under a shelf product.
 */
public class TagDelegate extends DetailRowDelegate {

    public TagDelegate(Activity activity) {
        super(activity, DetailItem.TAG, com.sdkfinanceshelf.R.layout.sdk_finance_asset_item_detail_text);
    }
}
