package unnamed;

import android.app.Activity;

/**
 * A bank card of the asset list.
 */
public class BankCardDelegate extends DetailRowDelegate {

    public BankCardDelegate(Activity activity) {
        super(activity, DetailItem.BANK_CARD, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_row);
    }
}
