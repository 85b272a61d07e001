package unnamed;

import android.app.Activity;

/**
 * The closing line of the shelf.
 */
public class ShelfFooterDelegate extends DetailRowDelegate {

    public ShelfFooterDelegate(Activity activity) {
        super(activity, DetailItem.SHELF_FOOTER, com.sdkfinanceshelf.R.layout.sdk_finance_asset_item_detail_text);
    }
}
