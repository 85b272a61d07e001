/*
 * Handles broadcasts from the push SDK by switching on the integer action extra. One branch
 * acknowledges a delivered message, decodes its byte payload as JSON and routes the resulting
 * notification through the URL router. The other forwards a newly received client id to the push
 * dispatcher. Any other action is ignored.
 */
package com.lanrovan.android.pushsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;

import org.json.JSONObject;

import unnamed.PushMessage;
import unnamed.PushDispatcher;
import unnamed.PushIdMessage;
import unnamed.Logger;
import unnamed.ValidationUtils;
import unnamed.UrlRouter;

public class GeTuiPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Logger.d("GeTuiPushMessageReceiver", "onReceive() action=" + bundle.getInt("action"));
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");
                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

                if (payload != null) {
                    // Decoded with the platform default charset.
                    String data = new String(payload);
                    Logger.d("GeTuiPushMessageReceiver", "receiver payload : " + data);
                    /*--------透传消息--------*/
                    PushMessage msg = parseMessage(data);
                    if (msg != null) {
                        // Only a successfully parsed message is routed; a parse failure has
                        // already been logged.
                        UrlRouter.route(context, "lanrovan://handleNotification", msg);
                    }
                }
                break;
            case 10002:
                String cid = bundle.getString("clientid");
                Logger.d("GeTuiPushMessageReceiver", "clientid " + cid);
                // A missing or empty client id is logged but not dispatched.
                if (!TextUtils.isEmpty(cid)) {
                    PushIdMessage pushIdMessage = PushIdMessage.forClientId(cid);
                    PushDispatcher.getInstance().dispatch(pushIdMessage);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a notification from the JSON keys title, description, url and
     * notification_basic_style, plus newsId from the nested custom_content object. Missing keys
     * become empty strings or style 0, and a custom_content that is absent or not an object leaves
     * newsId empty. Any exception, such as malformed JSON, is logged and yields null.
     */
    private PushMessage parseMessage(String msg) {
        PushMessage result = null;
        try {
            JSONObject obj = new JSONObject(msg);
            String title = obj.optString("title", "");
            String content = obj.optString("description", "");
            String url = obj.optString("url", "");
            int style = obj.optInt("notification_basic_style", 0);
            String newsId = "";
            JSONObject custom = obj.optJSONObject("custom_content");
            if (custom != null) {
                newsId = custom.optString("newsId", "");
            }
            result = new PushMessage(
                    ValidationUtils.nullToEmpty(title),
                    ValidationUtils.nullToEmpty(content),
                    ValidationUtils.nullToEmpty(url),
                    ValidationUtils.nullToEmpty(newsId),
                    style
            );
            return result;
        } catch (Exception e) {
            Logger.error("PushErr", "parserMsg", e);
            return null;
        }
    }
}
