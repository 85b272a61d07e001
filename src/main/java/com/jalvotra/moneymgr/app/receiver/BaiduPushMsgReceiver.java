/*
 * Handles push-service callbacks. On a successful bind it stores the channel and user ids and
 * posts a follow-up task. For each incoming message it parses the JSON payload into a PushMessage.
 * When parsing succeeds, it shows a notification that opens LaunchActivity, and then acts on the
 * host of the message URL. If parsing fails, the error is logged and the message is dropped. The
 * unbind, tag and notification-click callbacks do nothing.
 */
package com.jalvotra.moneymgr.app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.app.act.LaunchActivity;

import java.util.List;

import org.json.JSONObject;

import unnamed.ActionTracker;
import unnamed.AppGlobals;
import unnamed.DeviceInfo;
import unnamed.FeedbackEvent;
import unnamed.Logger;
import unnamed.PushMessage;
import unnamed.PushReceiverRunnable;
import unnamed.RequestCodeGenerator;
import unnamed.UserProfileStore;
import unnamed.ValidationUtils;

public class BaiduPushMsgReceiver extends FrontiaPushMessageReceiver {


    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {

        // Zero means the bind succeeded. Any other code leaves the stored ids untouched and posts
        // no task.
        if (errorCode == 0) {
            UserProfileStore store = AppGlobals.getUserProfileStore();
            // nullToEmpty keeps nulls out of the profile store under keys 9 and 10.
            store.putString(9, ValidationUtils.nullToEmpty(channelId));
            store.putString(10, ValidationUtils.nullToEmpty(userId));
            AppGlobals.postTask(new PushReceiverRunnable(this));
        }
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
    }

    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> successTags, List<String> failTags, String requestId) {
    }

    @Override
    public void onListTags(Context context, int errorCode,
                           List<String> tags, String requestId) {
    }

    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {

        PushMessage pushMessage = parseMessage(message, customContentString);
        // Null comes from parseMessage when the payload could not be parsed; no notification is
        // shown then.
        if (pushMessage == null) {
            return;
        }

        showNotification(pushMessage, context);
    }

    private PushMessage parseMessage(String message, String customContentString) {
        PushMessage pushMessage = null;
        try {
            JSONObject msgJson = new JSONObject(message);
            // Missing fields fall back to empty strings. A missing style falls back to 0, which
            // matches no case in showNotification, so no sound, vibration or lights are used.
            String title = msgJson.optString("title", "");
            String description = msgJson.optString("description", "");
            String url = msgJson.optString("url", "");
            int badgeFlag = msgJson.optInt("notification_basic_style", 0);
            // custom_content is optional; when it is absent or not an object, newsId stays empty.
            JSONObject jsonObject = msgJson.optJSONObject("custom_content");
            String newsId = "";
            if (jsonObject != null) {
                newsId = jsonObject.optString("newsId", "");
            }
            pushMessage = new PushMessage(ValidationUtils.nullToEmpty(title),
                    ValidationUtils.nullToEmpty(description),
                    ValidationUtils.nullToEmpty(url),
                    ValidationUtils.nullToEmpty(newsId),
                    badgeFlag);
        } catch (Exception e) {
            // Any exception, including a JSONException from malformed text, is logged here, and
            // parseMessage returns null.
            Logger.error("PushErr", "parserMsg", e);
        }

        return pushMessage;
    }

    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
    }


    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> successTags, List<String> failTags, String requestId) {
    }

    private void showNotification(PushMessage pushMessage, Context context) {

        long now = System.currentTimeMillis();

        // Each message gets a fresh id, so a new push does not replace an earlier notification.
        // The same id also tags the content intent.
        final int notificationId = RequestCodeGenerator.nextShortCode();

        int defaultState = 0;

        // Styles 1 to 4 pick one notification default each; for example, style 3 gives vibration
        // only. Any other value keeps defaults at 0.
        switch (pushMessage.getStyle()) {
            case 1:
                defaultState = Notification.DEFAULT_ALL;
                break;
            case 2:
                defaultState = Notification.DEFAULT_SOUND;
                break;
            case 3:
                defaultState = Notification.DEFAULT_VIBRATE;
                break;
            case 4:
                defaultState = Notification.DEFAULT_LIGHTS;
                break;
        }


        // The heading always comes from the app name resource, for both the collapsed and the
        // expanded view.
        final String title = context.getString(R.string.app_name);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setDefaults(defaultState)
                .setContentTitle(title)
                .setContentText(ValidationUtils.nullToEmpty(pushMessage.getDescription()))
                .setContentIntent(buildContentIntent(
                        context,
                        pushMessage.getUrl(),
                        pushMessage.getNewsId(),
                        notificationId))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .setSummaryText(pushMessage.getSummary())
                        .setBigContentTitle(title)
                        .bigText(ValidationUtils.nullToEmpty(pushMessage.getDescription())))
                .setSmallIcon(R.drawable.notification_small_small)
                .setWhen(now);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, builder.build());

        // This runs as soon as the notification is posted, not when the user taps it.
        handleUrlAction(pushMessage.getUrl(), pushMessage.getNewsId());

    }

    private void handleUrlAction(String pushOpenUrl, String newsId) {

        Uri uri = Uri.parse(pushOpenUrl);
        String host = uri.getHost();
        // A URL without a host, such as an empty one, records nothing at all.
        if (!ValidationUtils.isEmpty(host)) {
            // A "feedback" host sets flag 33 and posts a FeedbackEvent. A "detail" host tracks
            // action 96. Any non-empty host also tracks event 100 with the news id.
            if (ValidationUtils.equals(host, "feedback")) {
                AppGlobals.getUserProfileStore().putBoolean(33, true);
                AppGlobals.getComponent().getEventBus().post(new FeedbackEvent());
            } else if (ValidationUtils.equals(host, "detail")) {
                ActionTracker.trackAction(96);
            }
            ActionTracker.trackEventWithType(100, newsId);
        }
    }

    private PendingIntent buildContentIntent(Context context, String url, String newsId, int notificationId) {
        Intent notificationIntent = DeviceInfo.createActivityIntent(context, LaunchActivity.class);
        notificationIntent.putExtra("PushOpenUrl", url);
        notificationIntent.putExtra("newId", newsId);
        notificationIntent.putExtra("isFromService", true);
        // Intent equality compares categories but not extras. The per-notification category keeps
        // these PendingIntents distinct even though they share request code 0, so
        // FLAG_UPDATE_CURRENT cannot overwrite the URL of an older notification.
        notificationIntent.addCategory("prevent" + notificationId);

        return PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
