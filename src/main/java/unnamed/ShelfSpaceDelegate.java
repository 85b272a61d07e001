package unnamed;

import android.app.Activity;

/**
 * A gap between the shelf's sections.
 */
public class ShelfSpaceDelegate extends DetailRowDelegate {

    public ShelfSpaceDelegate(Activity activity) {
        super(activity, DetailItem.SHELF_SPACE, com.sdkfinanceshelf.R.layout.sdk_finance_asset_item_detail_divider);
    }
}
