package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity_;
import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.AllRedeemActivity;
import com.lanrovan.sdk.assets.data.entity.MyAsset;
import com.lanrovan.sdk.assets.data.entity.ReqRedeemAsset;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The actions of an asset row of the assets home: a manual asset is deleted on the server (after
 * a confirmation) and the home reloads; redeem opens the whole-position redemption; an account's
 * asset and a stock are managed on their own screens.
 */
public class AssetActionHandler {
    private final Activity activity;
    private final BankListDefaults loading;
    private Runnable reload;
    private Callable<Boolean> showing;

    public AssetActionHandler(Activity activity, BankListDefaults loading) {
        this.activity = activity;
        this.loading = loading;
    }

    public void setBannerAction(Runnable reload) {
        this.reload = reload;
    }

    public void setErrorAction(Callable<Boolean> showing) {
        this.showing = showing;
    }

    public void redeem(MyAsset asset) {
        ReqRedeemAsset position = new ReqRedeemAsset();
        position.positionId = (int) asset.positionId;
        position.positionType = asset.assetsType;
        Intent intent = new Intent(activity, AllRedeemActivity.class);
        CacheUtils.putToIntent(intent, position, "ReqRedeemAsset");
        activity.startActivity(intent);
    }

    /** An imported account's asset: its account screen, where the account is managed. */
    public void deleteNetBank(MyAsset asset) {
        Intent intent = new Intent(activity, AccountDetailActivity_.class);
        intent.putExtra("EKHeaderID", asset.accountId);
        activity.startActivity(intent);
    }

    /** A stock's own screen, by name (the stock screens are their own module). */
    public void edit(MyAsset asset) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.lanrovan.sdk.assets.app.view.activity.StockDetailActivity");
        intent.putExtra("stockId", asset.positionId);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    public void deleteManual(final MyAsset asset) {
        final String path = deletePath(asset.assetsType);
        if (path == null) {
            return;
        }
        AssetsManager.getInstance().showDeleteConfirmDialog(activity, new ConfirmDialog.DialogCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                Map<String, Long> key = new HashMap<>();
                key.put("id", asset.positionId);
                loading.show(BankListDefaults.LOADING);
                AssetsManager.getInstance().getApi().post(path, key, Object.class, result -> {
                    loading.dismiss();
                    AssetsManager.getInstance().showToast(R.string.as_home_deleted);
                    if (reload != null) {
                        reload.run();
                    }
                }, error -> {
                    loading.dismiss();
                    if (isShowing()) {
                        AssetsManager.getInstance().showToast(String.valueOf(error.getMessage()));
                    }
                });
            }
        });
    }

    private boolean isShowing() {
        try {
            return showing == null || Boolean.TRUE.equals(showing.call()) || !activity.isFinishing();
        } catch (Exception e) {
            return false;
        }
    }

    private static String deletePath(int type) {
        switch (type) {
            case MyAsset.ASSETS_TYPE_BANK_FINANCING:
                return AssetsApi.DELETE_BANK_FINANCE;
            case MyAsset.ASSETS_TYPE_FIXED_INCOME:
                return AssetsApi.DELETE_FIXED_INCOME;
            case MyAsset.ASSETS_TYPE_EQUITY_REITS:
                return AssetsApi.DELETE_EQUITY_REITS;
            case MyAsset.ASSETS_TYPE_MANUAL_STOCK_CN:
            case MyAsset.ASSETS_TYPE_MANUAL_STOCK_US:
            case MyAsset.ASSETS_TYPE_MANUAL_STOCK_HK:
                return "/manualassets/stock/delete";
            default:
                return null;
        }
    }
}
