package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lanrovan.android.neutron.annotation.Target;

import unnamed.NeutronCallback;
import unnamed.NeutronRequest;

/**
 * The finance-asset module's routes: each opens its screen; get-asset answers the asset page itself.
 * The module's classes are named, as a router does, so this table does not depend on them.
 */
public class FinanceAssetNeutronService {
    @Target("sdk-finance-asset_open-trade-record_1511679330232_1")
    public void gotoTradeRecord(Activity activity, NeutronRequest params, NeutronCallback callback) {
        start(activity, screen(activity, "TransactionRecordActivity"), callback);
    }

    @Target("sdk-finance-asset_member_1524133258910_1")
    public void gotoAssetMember(Activity activity, NeutronRequest params, NeutronCallback callback) {
        start(activity, screen(activity, "main.VipActivity"), callback);
    }

    /** The cash-management product's detail (the detail screen knows it by "gotolicaijin" in its link). */
    @Target("sdk-finance-asset_open-licaijin_1512009054484_1")
    public void gotoLicaijin(Activity activity, NeutronRequest params, NeutronCallback callback) {
        Intent intent = screen(activity, "detail.AssetDetailActivity");
        intent.putExtra("from_url", "nt://sdk-finance-asset/gotolicaijin");
        start(activity, intent, callback);
    }

    @Target("sdk-finance-asset_open-settings_1511683885530_1")
    public void gotoSettings(Activity activity, NeutronRequest params, NeutronCallback callback) {
        start(activity, screen(activity, "SettingsActivity"), callback);
    }

    @Target("sdk-finance-asset_open-asset_1511679274805_1")
    public void gotoAsset(Activity activity, NeutronRequest params, NeutronCallback callback) {
        Intent intent = activity == null ? new Intent() : new Intent(activity, RouteFragmentActivity.class);
        intent.putExtra(RouteFragmentActivity.EXTRA_FRAGMENT, PACKAGE + "main.AssetFragment");
        start(activity, intent, callback);
    }

    /** The detail screen reads id, type and title from the link itself ("from_url"). */
    @Target("sdk-finance-asset_open-asset-detail_1511953604092_1")
    public void gotoAssetDetail(Activity activity, NeutronRequest params, NeutronCallback callback) {
        Intent intent = screen(activity, "detail.AssetDetailActivity");
        intent.putExtra("from_url", params == null ? null : params.getUrl());
        intent.putExtra("extra_title", params == null ? null : params.getParam("title"));
        start(activity, intent, callback);
    }

    @Target("sdk-finance-asset_get-asset_1511679292703_1")
    public Object getAssetFragment(Activity activity, NeutronRequest params, NeutronCallback callback) {
        return Fragment.instantiate(activity, PACKAGE + "main.AssetFragment");
    }

    static final String PACKAGE = "com.finance.asset.presentation.";

    private static Intent screen(Activity activity, String name) {
        return new Intent().setClassName(activity == null ? "" : activity.getPackageName(), PACKAGE + name);
    }

    static void start(Activity activity, Intent intent, NeutronCallback callback) {
        if (activity == null) {
            if (callback != null) {
                callback.onError(new Error("parameter activity is null"));
            }
            return;
        }
        activity.startActivity(intent);
    }
}
