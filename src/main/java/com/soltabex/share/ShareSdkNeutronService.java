package com.soltabex.share;

import android.app.Activity;
import android.content.Intent;

import com.jalvotra.moneymgr.app.act.FuyouRepayActivity_;
import com.lanrovan.android.neutron.annotation.Target;
import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.listener.ShareListener;

import unnamed.JsonResultBuilder;
import unnamed.NeutronCallback;
import unnamed.NeutronRequest;

/**
 * The share SDK's routes: unify-share shares the link's title, content and url (channel "sms" opens
 * the messaging app; the other channels go through ShareController, which answers that they are not
 * available); repay opens the card repayment for "accountID"; login (third-party sign-in) is not
 * available in this app.
 */
public class ShareSdkNeutronService {
    @Target("sdk-share_login_1478071513310_1")
    public void auth(Activity activity, NeutronRequest params, NeutronCallback callback) {
        if (callback != null) {
            callback.onError(new Error(ShareController.NOT_AVAILABLE));
        }
    }

    @Target("sdk-share_repay_1497429115508_1")
    public void repay(Activity activity, NeutronRequest params, NeutronCallback callback) {
        long accountId = -1;
        try {
            accountId = Long.parseLong(params.getParam("accountID"));
        } catch (RuntimeException e) {
            // reported below
        }
        if (activity == null || accountId <= 0) {
            if (callback != null) {
                callback.onError(new Error("parameter accountID is missing"));
            }
            return;
        }
        Intent intent = new Intent(activity, FuyouRepayActivity_.class);
        intent.putExtra("accountID", accountId);
        activity.startActivity(intent);
    }

    @Target("sdk-share_unify-share_1484905617827_1")
    public void share(Activity activity, NeutronRequest params, final NeutronCallback callback) {
        if (activity == null || params == null) {
            if (callback != null) {
                callback.onError(new Error("parameter activity or params is null"));
            }
            return;
        }
        ShareData data = new ShareData();
        data.setTitle(params.getParam("title"));
        data.setContent(params.getParam("content") != null ? params.getParam("content") : params.getParam("title"));
        data.setUrl(params.getParam("url"));
        if ("sms".equals(params.getParam("channel"))) {
            ShareController.openShareToSMS(activity, data);
            if (callback != null) {
                callback.onDone(new JsonResultBuilder().put("status", "opened").build());
            }
            return;
        }
        ShareController.openShareDialog(activity, data, null, new ShareListener() {
            public void onSuccess(IWeiboData account) {
                if (callback != null) {
                    callback.onDone(new JsonResultBuilder().put("status", "success").build());
                }
            }

            public void onError(String message, IWeiboData account) {
                if (callback != null) {
                    callback.onError(new Error(message));
                }
            }

            public void onCancel(IWeiboData account) {
                if (callback != null) {
                    callback.onDone(new JsonResultBuilder().put("status", "cancel").build());
                }
            }
        });
    }
}
