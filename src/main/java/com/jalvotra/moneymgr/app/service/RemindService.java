/*
 * Shows today's reminder notifications, each one once. A start intent must carry isRemindType, and
 * setting 14 must be on. The service then fetches the notifications for today's date value and
 * hands them to saveReminders. saveReminders checks each notification against a timing-record
 * table keyed by an MD5 digest. It shows and records only those not yet recorded, then calls
 * finishService. An intent without work stops the service right away. showReminder turns one
 * notification into a system notification with a title chosen by alert type.
 */
package com.jalvotra.moneymgr.app.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.jalvotra.moneymgr.R;
import com.lanrovan.csw.protocols.vo.LocalNotification;

import java.util.Collection;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EService;
import org.androidannotations.annotations.UiThread;
import org.joda.time.DateTime;

import unnamed.ActionTracker;
import unnamed.AppGlobals;
import unnamed.CollectionUtils;
import unnamed.Md5Util;
import unnamed.RequestCodeGenerator;
import unnamed.ReminderRecord;
import unnamed.TimedLocalNotification;
import unnamed.ValidationUtils;

@EService
public class RemindService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!handleRemindIntent(intent)) {
            stopSelf();
        }

        return START_NOT_STICKY;
    }

    private boolean handleRemindIntent(Intent intent) {
        if (intent == null
                || !intent.getBooleanExtra("isRemindType", false)
                || !AppGlobals.getComponent().getSyncManager().getBoolean(14, true)) {
            stopSelf();
            // Returning false also makes onStartCommand call stopSelf.
            return false;
        }
        DateTime currentTime = DateTime.now();
        // Date encoded as yyyyMMdd
        int remindtype = currentTime.getYear() * 10000
                + currentTime.getMonthOfYear() * 100
                + currentTime.getDayOfMonth();
        List<LocalNotification> notifications = AppGlobals.getNetworkModule().getNotificationSync().getNotificationsForDate(remindtype, currentTime.getMillis());
        // With nothing to show, no records are touched and the service stops.
        if (CollectionUtils.isEmpty((Collection) notifications)) {
            return false;
        }
        saveReminders(remindtype, notifications);
        return true;
    }

    @Background
    void saveReminders(int remindtype, List<LocalNotification> notifications) {
        try {
            // Runs before the loop, so the lookups below see the pruned table for this date value.
            AppGlobals.getNetworkModule().getNotificationSync().deleteOldTimingRecords(remindtype);
            for (LocalNotification notification : notifications) {
                if (notification != null) {
                    // Identical notification descriptions hash to the same key. A stored record
                    // means the notification was already shown, so it is skipped.
                    String key = Md5Util.md5(AppGlobals.getNetworkModule().getNotificationSync().describeNotification(notification));
                    ReminderRecord remindRecord = (ReminderRecord) AppGlobals.getSessionManager().getDaoSession().getTimingRecordDao().load(key);
                    if (remindRecord == null) {
                        if (notification instanceof TimedLocalNotification) {
                            // Only timed notifications bump counter 62 and store the current time
                            // under key 63.
                            AppGlobals.getUserProfileStore().putInt(62,
                                    AppGlobals.getUserProfileStore().getInt(62, 0) + 1);
                            AppGlobals.getUserProfileStore().putLong(63, System.currentTimeMillis());
                        }
                        // The record is inserted even when showReminder ends up showing nothing
                        // because buildIntent returned null.
                        showReminder(notification);
                        remindRecord = new ReminderRecord();
                        remindRecord.setKey(key);
                        remindRecord.setRemindType(remindtype);
                        AppGlobals.getSessionManager().getDaoSession().getTimingRecordDao().insert(remindRecord);
                    }
                }
            }
        } catch (Throwable exception) {
            exception.printStackTrace();
        } finally {
            finishService();
        }
    }

    @UiThread
    void showReminder(LocalNotification localNotification) {
        if (localNotification != null) {
            long now = System.currentTimeMillis();
            // A fresh id per reminder keeps several reminders on screen together.
            final int notificationId = RequestCodeGenerator.nextMediumCode();
            Context applicationContext = getApplicationContext();
            Intent activityIntent = AppGlobals.getNetworkModule().getNotificationSync().buildIntent(this, localNotification);
            // Without an intent to open, nothing is shown.
            if (activityIntent != null) {
                PendingIntent contentIntent = PendingIntent.getActivity(applicationContext, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                String body = ValidationUtils.nullToEmpty(localNotification.alertBody);
                String title;
                String bigTitle;
                // Type 0 gets the transaction title and tracks action 98. Types 1 and 2 get the
                // bug title. Type 4 and any other type use the app name for both titles.
                switch (localNotification.alertType) {
                    case 0:
                        title = applicationContext.getString(R.string.remind_type_trans);
                        bigTitle = applicationContext.getString(R.string.app_name);
                        ActionTracker.trackAction(98);
                        break;
                    case 1:
                    case 2:
                        title = applicationContext.getString(R.string.remind_type_bug);
                        bigTitle = applicationContext.getString(R.string.app_name);
                        break;
                    case 4:
                        title = applicationContext.getString(R.string.app_name);
                        bigTitle = applicationContext.getString(R.string.app_name);
                        break;
                    default:
                        title = applicationContext.getString(R.string.app_name);
                        bigTitle = applicationContext.getString(R.string.app_name);
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(applicationContext)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setContentIntent(contentIntent)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .setSummaryText(title)
                                .setBigContentTitle(bigTitle)
                                .bigText(body))
                        .setSmallIcon(R.drawable.notification_small_small)
                        .setWhen(now);
                NotificationManager manager = (NotificationManager) applicationContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(notificationId, builder.build());
            }
        }
    }

    @UiThread
    void finishService() {
        stopSelf();
    }
}
