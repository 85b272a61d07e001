package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.app.act.LaunchActivity;
import com.jalvotra.moneymgr.app.act.LoginActivity_;

/**
 * Routes the modules' lanrovan:// links inside the app. route answers 0 when the link was handled
 * and -1 when no route knows it.
 */
public class UrlRouter {
    public static final String HANDLE_NOTIFICATION = "lanrovan://handleNotification";
    public static final String LOGIN = "lanrovan://login";

    /** Opens a web address of the modules in the app's web screen. */
    public static void open(Context context, String url) {
        UrlOpener.open(context, url);
    }

    public static int route(Context context, String url, Object extra) {
        if (HANDLE_NOTIFICATION.equals(url) && extra instanceof PushMessage) {
            showNotification(context, (PushMessage) extra);
            return 0;
        }
        if (LOGIN.equals(url)) {
            Intent login = DeviceInfo.createActivityIntent(context, LoginActivity_.class);
            if (!(context instanceof android.app.Activity)) {
                login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(login);
            return 0;
        }
        return -1;
    }

    /** Shows the message like the Baidu receiver does; a tap opens the launch screen with the message's link. */
    private static void showNotification(Context context, PushMessage message) {
        int notificationId = RequestCodeGenerator.nextShortCode();
        int defaults = 0;
        switch (message.getStyle()) {
            case 1:
                defaults = Notification.DEFAULT_ALL;
                break;
            case 2:
                defaults = Notification.DEFAULT_SOUND;
                break;
            case 3:
                defaults = Notification.DEFAULT_VIBRATE;
                break;
            case 4:
                defaults = Notification.DEFAULT_LIGHTS;
                break;
        }
        Intent open = DeviceInfo.createActivityIntent(context, LaunchActivity.class);
        open.putExtra("PushOpenUrl", message.getUrl());
        open.putExtra("newId", message.getNewsId());
        open.putExtra("isFromService", true);
        open.addCategory("prevent" + notificationId);
        String title = context.getString(R.string.app_name);
        String text = ValidationUtils.nullToEmpty(message.getDescription());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setDefaults(defaults)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .setSummaryText(message.getSummary())
                        .setBigContentTitle(title)
                        .bigText(text))
                .setSmallIcon(R.drawable.notification_small_small)
                .setWhen(System.currentTimeMillis());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, builder.build());
    }
}
