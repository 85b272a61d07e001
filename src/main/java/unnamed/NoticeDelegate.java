package unnamed;

import android.app.Activity;

/**
 * A notice line above the rows of a detail list.
 */
public class NoticeDelegate extends DetailRowDelegate {

    public NoticeDelegate(Activity activity) {
        super(activity, DetailItem.NOTICE, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_detail_text);
    }
}
