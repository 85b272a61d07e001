/*
 * Receives callbacks from the push SDK and keeps the last reported registration id, alias, topic,
 * accept-time window and message content in instance fields. Only pass-through messages are parsed
 * into a notification and handed to the share service; arrived and clicked notifications are just
 * recorded and logged. A successful register command result is the one place where a registration
 * id is forwarded to the push dispatcher, while the register-result callback only stores it.
 */
package com.lanrovan.android.pushsdk.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONObject;

import unnamed.MiCommandMessage;
import unnamed.MiPushMessage;
import unnamed.PushMessage;
import unnamed.PushDispatcher;
import unnamed.PushIdMessage;
import unnamed.Logger;
import unnamed.ShareService;
import unnamed.ValidationUtils;

public class MiPushMessageReceiver extends PushMessageReceiver {

    private static final String TAG = "MiPushMessageReceiver";
    /**
     * These fields are written and logged here but never read to drive behavior, except mMessage,
     * which is parsed right after it is set.
     */
    private String mRegId;
    private String mAlias;
    private String mTopic;
    private String mStartTime;
    private String mEndTime;
    private String mMessage;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        // A non-empty topic wins; the alias is recorded only when the message has no topic, and
        // otherwise the previous alias is kept.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Logger.e(TAG, "mMessage: " + mMessage);
        // A null result means the content was not valid JSON and was already logged, so nothing is
        // handed on.
        PushMessage msg = parserMsg(mMessage);
        if (msg != null) {
            ShareService.handleNotification(context, "lanrovan://handleNotification", msg);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Logger.e(TAG, "mMessage: " + mMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Logger.e(TAG, "mMessage: " + mMessage);
    }

    @Override
    public void onCommandResult(Context context, MiCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getArguments();
        // Arguments may be absent or short, and missing positions give null instead of throwing.
        // For example, a register result with one argument gives cmdArg1 as the id and cmdArg2 as
        // null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 is the only case acted on; any other code leaves every field
            // unchanged.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Logger.e(TAG, "mRegId: " + mRegId);
                // An empty id is stored but not dispatched.
                if (!TextUtils.isEmpty(mRegId)) {
                    PushIdMessage pushIdMessage = PushIdMessage.forRegId(mRegId);
                    PushDispatcher.getInstance().dispatch(pushIdMessage);
                }
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // Either end is null if the command supplied fewer than two arguments.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Only stores the id; dispatching to the push dispatcher happens in onCommandResult.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
    }

    /**
     * Maps title, description, url, notification_basic_style and custom_content.newsId into a
     * notification, defaulting absent strings to empty and the style to 0. Any exception is logged
     * and returns null.
     */
    private PushMessage parserMsg(String msg) {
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
