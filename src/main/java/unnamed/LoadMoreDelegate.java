package unnamed;

import android.app.Activity;

/**
 * The line that tells more rows can be loaded.
 */
public class LoadMoreDelegate extends DetailRowDelegate {

    public LoadMoreDelegate(Activity activity) {
        super(activity, DetailItem.LOAD_MORE, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_text);
    }
}
