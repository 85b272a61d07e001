package unnamed;

import android.app.Activity;

/**
 * The message shown when a list has nothing (or could not be loaded).
 */
public class EmptyDelegate extends DetailRowDelegate {

    public EmptyDelegate(Activity activity) {
        super(activity, DetailItem.EMPTY, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_text);
    }
}
