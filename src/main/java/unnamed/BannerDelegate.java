package unnamed;

import android.app.Activity;

import com.lanrovan.android.financelib.ui.MultiTypeAdapter;

/**
 * A banner of the shelf: its title opens its link.
 */
public class BannerDelegate extends DetailRowDelegate {

    public BannerDelegate(Activity activity) {
        super(activity, DetailItem.BANNER, com.sdkfinanceshelf.R.layout.sdk_finance_asset_item_detail_row);
    }

    public BannerDelegate(Activity activity, MultiTypeAdapter adapter) {
        this(activity);
    }
}
