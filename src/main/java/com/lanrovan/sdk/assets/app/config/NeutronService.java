/*
 * Exposes asset-module entry points, each addressed by the string in its @Target annotation and
 * each taking an activity, a NeutronRequest and a NeutronCallback. The page openers first check
 * the activity, then call checkNetwork, which shows a toast when offline. They return an Intent or
 * null and leave starting it to the caller, except openHousingFund, which opens a URL itself. The
 * income lookup answers only through the callback. The static onIncomeLoaded, onIncomeLoadFailed
 * and onLoginClicked methods turn results and clicks into callback calls or routes.
 */
package com.lanrovan.sdk.assets.app.config;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.jalvotra.moneymgr.app.dialog.DoubleChooseDialog;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.AddAssetsActivity;
import com.lanrovan.sdk.assets.app.view.activity.AddMoneyFundRedeemActivity;
import com.lanrovan.sdk.assets.app.view.activity.AddStockFundRedeemActivity;
import com.lanrovan.sdk.assets.app.view.activity.AssetsActivity;
import com.lanrovan.sdk.assets.app.vo.FundVO;
import com.lanrovan.sdk.assets.data.entity.AssetsIncomeLastDay;

import unnamed.AssetsLogger;
import unnamed.NeutronCallback;
import unnamed.NeutronRequest;
import unnamed.AppInfo;
import unnamed.UrlRouter;
import unnamed.AssetsManager;
import unnamed.IncomeResponseListeners;
import unnamed.IncomeErrorListeners;
import unnamed.CacheUtils;
import unnamed.LoginClickListeners;
import unnamed.NetworkUtils;

/**
 * Neutron 接口
 */
@Keep
public class NeutronService {
    /**
     * 打开添加资产页面，无网络时返回null
     */
    @Target("sdk-assets_add-assets_1479980370823_1")
    public Intent gotoAddAssets(Activity activity, final NeutronRequest params, final NeutronCallback callBack) {
        // The activity check comes before checkNetwork, so a null activity returns without showing
        // the no-network toast.
        Intent intent = null;
        if (activity == null) {
            return null;
        }
        boolean networkAvailable = checkNetwork();
        if (networkAvailable) {
            // Only builds the Intent; when offline it stays null and nothing opens.
            intent = new Intent(activity, AddAssetsActivity.class);
        }
        return intent;
    }

    /**
     * 打开资产管理首页，无网络时返回null
     */
    @Target("sdk-assets_home_1480407633443_1")
    public Intent openHome(Activity activity, final NeutronRequest params, final NeutronCallback callBack) {
        Intent intent = null;
        if (activity == null) {
            return null;
        }
        boolean networkAvailable = checkNetwork();
        if (networkAvailable) {
            intent = new Intent(activity, AssetsActivity.class);
        }
        return intent;
    }

    @Target("sdk-assets_housing-fund_1480407712299_1")
    public void openHousingFund(Activity activity, final NeutronRequest params, final NeutronCallback callBack) {
        if (activity == null) {
            return;
        }
        boolean networkAvailable = checkNetwork();
        if (networkAvailable) {
            // Opens the page directly instead of returning an Intent. The address is the
            // configured base URL with a fixed path and query appended, and when offline only the
            // toast appears.
            UrlRouter.open(activity, AssetsManager.getInstance().getHostConfig().getBaseUrl() + "/action/housingfund/redirect?need_login=1&need_zinfo=1&lanrovanClientNav=0");
        }
    }

    /**
     * 根据链接参数打开货币基金或股票基金的赎回页面，参数无法解析时返回null
     */
    @Target("sdk-assets_add-fund-redeem_1481619882373_1")
    public Intent openFundRedeem(Activity activity, final NeutronRequest params, final NeutronCallback callBack) {
        Intent intent = null;
        if (activity == null) {
            return null;
        }
        boolean networkAvailable = checkNetwork();
        // The network is checked before params, so a null request still triggers the toast when
        // offline.
        if (!networkAvailable) {
            return null;
        }
        if (params == null) {
            return null;
        }
        FundVO fund = new FundVO();
        String redeemAmount;
        try {
            String id = params.getParam("id");
            // An empty or missing id or type leaves the FundVO defaults in place. A value like
            // "12a" makes parseInt throw NumberFormatException, which the catch turns into a
            // logged null result.
            if (!TextUtils.isEmpty(id)) {
                fund.setId(Integer.parseInt(id));
            }
            String type = params.getParam("type");
            if (!TextUtils.isEmpty(type)) {
                fund.setType(Integer.parseInt(type));
            }
            String productCode = params.getParam("productCode");
            // productCode and redeemAmount are taken as given, possibly null, without parsing.
            fund.setFundCode(productCode);
            redeemAmount = params.getParam("redeemAmount");
        } catch (Exception e) {
            AssetsLogger.log("linkNotHandle", e);
            return null;
        }
        // The FundVO's own isMoneyFund answer picks the money-fund or stock-fund redeem screen.
        // Both branches put the fund under the key "fund" and pass the raw redeemAmount string,
        // which may be null.
        if (fund.isMoneyFund()) {
            intent = new Intent(activity, AddMoneyFundRedeemActivity.class);
            CacheUtils.putToIntent(intent, fund, "fund");
            intent.putExtra("redeemAmount", redeemAmount);
        } else {
            intent = new Intent(activity, AddStockFundRedeemActivity.class);
            CacheUtils.putToIntent(intent, fund, "fund");
            intent.putExtra("redeemAmount", redeemAmount);
        }
        return intent;
    }

    /**
     * 获取最近一日收益，未登录时回调错误
     */
    @Target("sdk-assets_get-last-income_1480407833977_1")
    public void openGetLastIncome(Activity activity, final NeutronRequest params, final NeutronCallback<String> callBack) {
        // Without a callback there is nowhere to report, so it returns silently, even before the
        // login check.
        if (callBack == null) {
            return;
        }
        // When the user is not logged in, it reports an Error with a login prompt and makes no
        // request.
        if (!AppInfo.getInstance().getAccount().isLoggedIn()) {
            callBack.onError(new Error("请进行登录"));
            return;
        }
        // Both listener factories wrap callBack, so the outcome of fetchLastDayIncome reaches the
        // caller through it and not through a return value.
        AssetsManager.getInstance().getAssetsService().fetchLastDayIncome(IncomeResponseListeners.create(callBack), IncomeErrorListeners.create(callBack));
    }

    /**
     * A non-null response is sent as its body string through onDone. A null response becomes an
     * Error carrying the localized server-error text.
     */
    public static void onIncomeLoaded(NeutronCallback callback, AssetsIncomeLastDay response) {
        if (response != null) {
            callback.onDone(response.toBodyString());
        } else {
            callback.onError(new Error(AssetsManager.getInstance().getContext().getString(R.string.as_server_err)));
        }
    }

    /**
     * Forwards the Volley failure's message as an Error; that message is null when the VolleyError
     * carries none.
     */
    public static void onIncomeLoadFailed(NeutronCallback callback, VolleyError error) {
        callback.onError(new Error(error.getMessage()));
    }

    /**
     * 弹出登录提示对话框
     */
    @Target("sdk-assets_asset-login_1481619989303_1")
    public void openAssetLogin(Activity activity, final NeutronRequest params, final NeutronCallback callBack) {
        // The dialog's confirm action comes from LoginClickListeners for this same activity.
        DoubleChooseDialog dialog = new DoubleChooseDialog(activity);
        dialog.setTitleRes(R.string.as_login_and_use);
        dialog.setContent(R.string.as_to_login, LoginClickListeners.create(activity));
        dialog.show();
    }

    /**
     * Routes to the app's login URI with no extra arguments.
     */
    public static void onLoginClicked(Activity activity) {
        UrlRouter.route(activity, "lanrovan://login", null);
    }

    /**
     * Shared gate for the page openers. It returns NetworkUtils.isAvailable and, when that is
     * false, also shows the no-network toast, so callers need not report the offline state
     * themselves.
     */
    private boolean checkNetwork() {
        boolean isNetworkAvailable = NetworkUtils.isAvailable();
        if (!isNetworkAvailable) {
            AssetsManager.getInstance().showToast(R.string.as_no_available_network);
            return false;
        }
        return true;
    }
}
