package com.soltabex.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.listener.ShareListener;

/**
 * Entry points of the share SDK. Sharing to WeChat, QQ or Weibo needs those services' own SDKs,
 * which this build does not carry, so such a share is reported to the listener as not done.
 * Sharing by SMS uses the device's messaging app.
 */
public final class ShareController {

    static final String NOT_AVAILABLE = "Sharing to this app is not available";

    private ShareController() {
    }

    /** Shares data through the account's channel; the outcome goes to listener. */
    public static void openShareDialog(Activity activity, ShareData data, IWeiboData account, ShareListener listener) {
        if (listener != null) {
            listener.onError(NOT_AVAILABLE, account);
        }
    }

    /** Opens the messaging app with the title, content and URL, one a line, as the message text. */
    public static void openShareToSMS(Activity activity, ShareData data) {
        StringBuilder body = new StringBuilder();
        if (data != null) {
            for (String part : new String[]{data.getTitle(), data.getContent(), data.getUrl()}) {
                if (!TextUtils.isEmpty(part)) {
                    body.append(body.length() == 0 ? "" : "\n").append(part);
                }
            }
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", body.toString());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No messaging app on the device: nothing is sent.
        }
    }
}
