package unnamed;

import android.app.Activity;

/**
 * An entrance of the shelf (a function with its link).
 */
public class FuncDelegate extends DetailRowDelegate {

    public FuncDelegate(Activity activity) {
        super(activity, DetailItem.FUNC, com.sdkfinanceshelf.R.layout.sdk_finance_asset_item_detail_row);
    }
}
