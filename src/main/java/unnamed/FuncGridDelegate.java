package unnamed;

import android.app.Activity;

/**
 * A grid entrance of the shelf.
 */
public class FuncGridDelegate extends DetailRowDelegate {

    public FuncGridDelegate(Activity activity) {
        super(activity, DetailItem.FUNC_GRID, com.sdkfinanceshelf.R.layout.sdk_finance_asset_item_detail_row);
    }
}
