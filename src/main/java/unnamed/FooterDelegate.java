package unnamed;

import android.app.Activity;

/**
 * The closing line of a list.
 */
public class FooterDelegate extends DetailRowDelegate {

    public FooterDelegate(Activity activity) {
        super(activity, DetailItem.FOOTER, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_text);
    }
}
