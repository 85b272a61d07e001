package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanrovan.android.neutron.annotation.Target;

import unnamed.NeutronCallback;
import unnamed.NeutronRequest;

/**
 * The product shelf's routes: the shelf page (answered, or opened on its own screen). The shelf's
 * data calls (products, banners, entrances, account check) have no data source in this app: they
 * answer an error.
 */
public class FinanceShelfNeutronService {
    static final String NO_DATA = "not available in this app";
    /** The shelf page (named, as a router does); it reads the route's "param" as its argument "param1". */
    static final String SHELF = "com.finance.shelf.presentation.ShelfFragment";

    private static Bundle args(NeutronRequest params) {
        Bundle args = new Bundle();
        args.putString("param1", params == null ? null : params.getParam("param"));
        return args;
    }

    @Target("sdk-finance-shelf_get-shelf_1511165324516_1")
    public Object getShelfFragment(Activity activity, NeutronRequest params, NeutronCallback callback) {
        return Fragment.instantiate(activity, SHELF, args(params));
    }

    @Target("sdk-finance-shelf_open-shelf_1511165270084_1")
    public void gotoShelf(Activity activity, NeutronRequest params, NeutronCallback callback) {
        Intent intent = new Intent();
        if (activity != null) {
            intent.setClass(activity, RouteFragmentActivity.class);
        }
        intent.putExtra(RouteFragmentActivity.EXTRA_FRAGMENT, SHELF);
        intent.putExtra(RouteFragmentActivity.EXTRA_ARGS, args(params));
        FinanceAssetNeutronService.start(activity, intent, callback);
    }

    @Target("sdk-finance-shelf_request-product-list-data_1511442097490_2")
    public void requestProductsData(Activity activity, NeutronRequest params, NeutronCallback callback) {
        refuse(callback);
    }

    @Target("sdk-finance-shelf_request-banner-data_1511438503940_2")
    public void requestBannerData(Activity activity, NeutronRequest params, NeutronCallback callback) {
        refuse(callback);
    }

    @Target("sdk-finance-shelf_request-entrance-data_1511440563319_1")
    public void requestEntranceData(Activity activity, NeutronRequest params, NeutronCallback callback) {
        refuse(callback);
    }

    @Target("sdk-finance-shelf_identify-account_1511253220353_1")
    public void identifyAccount(Activity activity, NeutronRequest params, NeutronCallback callback) {
        refuse(callback);
    }

    static void refuse(NeutronCallback callback) {
        if (callback != null) {
            callback.onError(new Error(NO_DATA));
        }
    }
}
