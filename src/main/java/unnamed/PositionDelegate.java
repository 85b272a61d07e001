package unnamed;

import android.app.Activity;

/**
 * A holding of a detail list: name, amount, profit and state.
 */
public class PositionDelegate extends DetailRowDelegate {

    public PositionDelegate(Activity activity, int positionType) {
        super(activity, DetailItem.POSITION, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_row);
    }
}
