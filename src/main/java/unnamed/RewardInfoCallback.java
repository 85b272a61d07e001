/*
 * Handles the reward-info reply. On a 200 response it stores counters in the user profile store,
 * posts one status-bar notification for each non-null reward message, and posts an
 * AccountsChangedEvent on the app event bus. Whether the reward count rose since the last sync
 * only decides if a shown notification's title is also recorded; the notifications themselves are
 * posted whenever the list is non-empty.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.jalvotra.moneymgr.app.act.LaunchActivity;
import com.lanrovan.csw.protocols.results.RewardInfoResult;
import com.lanrovan.csw.protocols.vo.RewardNotification;

import java.util.List;

public class RewardInfoCallback extends BaseResultCallback<RewardInfoResult> {
  @Override
  public Class<RewardInfoResult> getResultClass() {
    return RewardInfoResult.class;
  }

  @Override
  public void onResult(boolean cancelled, boolean success, RewardInfoResult result, String errorMessage) {
    // Stops on cancel, failure or an incomplete reply, so nothing is stored or shown.
    if (cancelled || !success || result == null || result.status == null) return;

    if (result.status.responseCode == 200) {
      boolean needNotification = false;
      if (result.giftCount != null) {
        AppGlobals.getUserProfileStore().put(5, result.giftCount.longValue());
      }
      if (result.lastUptTime != null) {
        AppGlobals.getUserProfileStore().put(1006, result.lastUptTime.longValue());
      }
      if (result.myRewardCount != null) {
        int rewardCount = AppGlobals.getUserProfileStore().getInt(45, 0);
        // A rise counts only when a previous value exists: stored 3 and new 5 sets the flag, while
        // stored 0 and new 5, or stored 5 and new 5, do not.
        if (rewardCount != 0 && result.myRewardCount > rewardCount) {
          needNotification = true;
        }
        // The new count is saved after the comparison so the next reply is compared against it.
        AppGlobals.getUserProfileStore().put(45, result.myRewardCount.intValue());
      }
      showNotifications(result.notifications, needNotification);

      // Posted for every 200 reply, whether or not any counter changed.
      AppGlobals.getComponent().getEventBus().post(new AccountsChangedEvent());
    }
  }

  public void showNotifications(List<RewardNotification> rewardNotifications, boolean needNotification) {
    if (!CollectionUtils.isEmpty(rewardNotifications)) {
      Context context = AppGlobals.getContext();
      NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

      for (RewardNotification notification : rewardNotifications) {
        if (notification == null) continue;

        // The code serves as the notification id, so notifications with different codes stay
        // separate, and it also goes into the intent category.
        int requestCode = RequestCodeGenerator.nextLongCode();

        PendingIntent pi = buildPendingIntent(context, "moneymgr://cardlist?isToLanrovanAccount=1", requestCode);

        String title = context.getString(R.string.lanrovan_agreement_dlg_title);
        // Title and text fall back to empty strings when missing. The expanded style shows a fixed
        // localized heading with the message title as summary, and the timestamp is set 500 ms
        // ahead of now.
        Notification n = new NotificationCompat.Builder(context).setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_LIGHTS).setContentTitle(ValidationUtils.nullToEmpty(notification.titile))
            .setContentText(ValidationUtils.nullToEmpty(notification.content)).setContentIntent(pi)
            .setStyle(new NotificationCompat.BigTextStyle()
                .setSummaryText(ValidationUtils.nullToEmpty(notification.titile))
                .setBigContentTitle(title)
                .bigText(ValidationUtils.nullToEmpty(notification.content)))
            .setSmallIcon(R.drawable.ic_statusbar).setWhen(System.currentTimeMillis() + 500L)
            .build();
        nm.notify(requestCode, n);

        // needNotification has the same value for every entry in one call.
        if (needNotification) {
          markRewardNotified(notification);
        }
      }
    }
  }

  private void markRewardNotified(RewardNotification notification) {
    // A null isSuccess is skipped before it would be unboxed.
    if (notification == null || notification.isSuccess == null) return;

    // Only a notification marked successful with a non-empty title stores that title under key 49
    // and sets flag 47.
    if (notification.isSuccess && !ValidationUtils.isEmpty(notification.titile)) {
      AppGlobals.getUserProfileStore().put(49, notification.titile);
      AppGlobals.getUserProfileStore().put(47, true);
    }
  }

  private PendingIntent buildPendingIntent(Context context, String actionUrl, int requestCode) {
    final Intent intent = DeviceInfo.createActivityIntent(context, LaunchActivity.class);
    intent.putExtra("PushOpenUrl", actionUrl);

    // The category makes each Intent differ under Intent.filterEquals; without it, every call with
    // request code 0 would match one PendingIntent, and FLAG_UPDATE_CURRENT would just refresh its
    // extras.
    intent.addCategory("prevent" + requestCode);
    return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
  }
}
