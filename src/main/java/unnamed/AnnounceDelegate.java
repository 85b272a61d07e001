package unnamed;

import android.app.Activity;

/**
 * An announcement line at the top of the shelf (its link opens on a tap).
 */
public class AnnounceDelegate extends DetailRowDelegate {

    public AnnounceDelegate(Activity activity) {
        super(activity, DetailItem.ANNOUNCE, com.sdkfinanceshelf.R.layout.sdk_finance_asset_item_detail_text);
    }
}
