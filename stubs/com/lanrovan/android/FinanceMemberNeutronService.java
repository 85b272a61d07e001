// Stand-in for the finance member module, which is not in the tree: its two pages of the member
// screen (nt://sdk-finance-asset/member-info and member-shop), here the web container showing the
// member and shop pages of the app's web site.
package com.lanrovan.android;

import android.app.Activity;

import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.wacwebview.WvWebViewFragment;

import unnamed.AssetApi;
import unnamed.NeutronCallback;
import unnamed.NeutronRequest;

/** Each route answers a page fragment; the site computes the page for the signed-in user. */
public class FinanceMemberNeutronService {
    @Target("sdk-finance-asset_member-info_0_1")
    public Object getMemberInfoFragment(Activity activity, NeutronRequest params, NeutronCallback callback) {
        return WvWebViewFragment.newInstance(AssetApi.buildUrl("/finance/member/info"));
    }

    @Target("sdk-finance-asset_member-shop_0_1")
    public Object getMemberShopFragment(Activity activity, NeutronRequest params, NeutronCallback callback) {
        return WvWebViewFragment.newInstance(AssetApi.buildUrl("/finance/member/shop"));
    }
}
