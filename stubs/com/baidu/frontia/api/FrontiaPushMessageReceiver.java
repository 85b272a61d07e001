// Stand-in for the Baidu push SDK's message receiver: a BroadcastReceiver that turns an incoming
// intent into one of the abstract callbacks, reading the values from the intent's extras. The
// action and extra names are this stand-in's own constants.
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

    private static final String TAG = "FrontiaPushReceiver";

    public static final String ACTION_BIND = "com.baidu.frontia.api.BIND";
    public static final String ACTION_UNBIND = "com.baidu.frontia.api.UNBIND";
    public static final String ACTION_SET_TAGS = "com.baidu.frontia.api.SET_TAGS";
    public static final String ACTION_DEL_TAGS = "com.baidu.frontia.api.DEL_TAGS";
    public static final String ACTION_LIST_TAGS = "com.baidu.frontia.api.LIST_TAGS";
    public static final String ACTION_MESSAGE = "com.baidu.frontia.api.MESSAGE";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.baidu.frontia.api.NOTIFICATION_CLICKED";

    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_REQUEST_ID = "request_id";
    public static final String EXTRA_SUCCESS_TAGS = "success_tags";
    public static final String EXTRA_FAIL_TAGS = "fail_tags";
    public static final String EXTRA_TAGS = "tags";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            return;
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        String requestId = intent.getStringExtra(EXTRA_REQUEST_ID);
        switch (action) {
            case ACTION_BIND:
                onBind(context, errorCode,
                        intent.getStringExtra(EXTRA_APP_ID),
                        intent.getStringExtra(EXTRA_USER_ID),
                        intent.getStringExtra(EXTRA_CHANNEL_ID),
                        requestId);
                break;
            case ACTION_UNBIND:
                onUnbind(context, errorCode, requestId);
                break;
            case ACTION_SET_TAGS:
                onSetTags(context, errorCode, tags(intent, EXTRA_SUCCESS_TAGS),
                        tags(intent, EXTRA_FAIL_TAGS), requestId);
                break;
            case ACTION_DEL_TAGS:
                onDelTags(context, errorCode, tags(intent, EXTRA_SUCCESS_TAGS),
                        tags(intent, EXTRA_FAIL_TAGS), requestId);
                break;
            case ACTION_LIST_TAGS:
                onListTags(context, errorCode, tags(intent, EXTRA_TAGS), requestId);
                break;
            case ACTION_MESSAGE:
                onMessage(context, intent.getStringExtra(EXTRA_MESSAGE),
                        intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
                break;
            case ACTION_NOTIFICATION_CLICKED:
                onNotificationClicked(context, intent.getStringExtra(EXTRA_TITLE),
                        intent.getStringExtra(EXTRA_DESCRIPTION),
                        intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
                break;
            default:
                Log.d(TAG, "ignoring action " + action);
                break;
        }
    }

    private static List<String> tags(Intent intent, String key) {
        ArrayList<String> list = intent.getStringArrayListExtra(key);
        return list != null ? list : new ArrayList<String>();
    }

    public abstract void onBind(Context context, int errorCode, String appid,
            String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode,
            List<String> successTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode,
            List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode,
            List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title,
            String description, String customContentString);
}
