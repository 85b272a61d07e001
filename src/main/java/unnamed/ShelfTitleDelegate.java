package unnamed;

import android.app.Activity;

/**
 * A section title of the shelf.
 */
public class ShelfTitleDelegate extends DetailRowDelegate {

    public ShelfTitleDelegate(Activity activity) {
        super(activity, DetailItem.SHELF_TITLE, com.sdkfinanceshelf.R.layout.sdk_finance_asset_item_detail_text);
    }
}
