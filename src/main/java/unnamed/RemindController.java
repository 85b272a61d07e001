/*
 * Coordinates reminder notifications. At construction it restores cached notification and
 * account-list data; it fetches fresh notifications when logged in, derives a weekly summary
 * reminder from account import times, and schedules wake-up alarms. Background jobs call back into
 * it, and reads and writes of the shared notification state and summary alert go through the lock
 * field. A new NotificationResult flows through setNotificationResult, rebuildNotificationMap and
 * scheduleCacheCheck into MissingDateLoader, which returns unrecorded alert times to
 * scheduleAlarms. buildIntent maps a notification's alert type to the screen opened when it fires.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity_;
import com.jalvotra.moneymgr.app.act.MainActivity_;
import com.jalvotra.moneymgr.app.service.RemindService_;
import com.jalvotra.moneymgr.vo.dbean.DBeanTimingRecordDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanTimingRecordDao$Properties;
import com.lanrovan.csw.protocols.request.NotificationRequest;
import com.lanrovan.csw.protocols.results.NbkAccountListResult;
import com.lanrovan.csw.protocols.results.NotificationResult;
import com.lanrovan.csw.protocols.vo.LocalNotification;
import com.lanrovan.csw.protocols.vo.NbkAccount;
import com.lanrovan.csw.protocols.vo.NbkEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class RemindController {

    public static final Long SUMMARY_SOURCE_ID = 10000000004L;
    /**
     * A zero-length array used only as a monitor. It guards summaryAlert, notificationResult and
     * notifications, and the job classes in this package lock on it too.
     */
    final byte[] lock = new byte[0];
    TimedLocalNotification summaryAlert;
    NotificationResult notificationResult;

    private CancellableRequest accountRequest;
    /**
     * Handles for queued jobs. Each is cancelled before being replaced, so this controller keeps
     * at most one pending job of each kind.
     */
    private TaskFuture accountLoadTask, notificationLoadTask, missingDatesTask, saveTask;
    private final AppContext appContext;

    private List<LocalNotification> notifications;

    /**
     * Construction immediately queues both cache loaders, so their callbacks may run before any
     * live data arrives.
     */
    public RemindController(AppContext appContext) {
        this.appContext = CollectionUtils.requireNonNull(appContext);
        reloadTasks();
    }

    /**
     * Clears the shared state and cancels the notification-load, save and missing-date jobs. The
     * account-list loader and the network request are not cancelled here.
     */
    public void reset() {
        synchronized (lock) {
            notificationResult = null;
            notifications =null;
            summaryAlert = null;
            if (notificationLoadTask != null) {
                notificationLoadTask.cancel();
                notificationLoadTask = null;
            }
            if (saveTask != null) {
                saveTask.cancel();
                saveTask = null;
            }
            if (missingDatesTask != null) {
                missingDatesTask.cancel();
                missingDatesTask = null;
            }
        }
    }

    public void onEventMainThread(AccountChangedEvent changeEvent) {
        fetchNotifications();
    }

    /**
     * Rebuilds the summary alert whenever a current account list is posted on the event bus.
     */
    public void onEventMainThread(NbkAccountListHolder currentListHolder) {
        if (currentListHolder != null) {
            updateSummaryAlert(currentListHolder.result);
        }
    }

    /**
     * Any previous request is cancelled first, and nothing new is sent when not logged in. The
     * request asks only for changes since the stored lastUpdateTime, or from 0 when nothing is
     * held.
     */
    public void fetchNotifications() {
        cancelRequest(accountRequest);
        // 已登录情况
        if (appContext.getPushManager().getDispatcher().isLoggedIn()) {
            final NotificationRequest request = new NotificationRequest();
            synchronized (lock) {
                if (notificationResult != null) {
                    request.lastUpdateTime = this.notificationResult.lastUpdateTime;
                } else {
                    request.lastUpdateTime = 0L;
                }
            }
            try {
                accountRequest = appContext.getStatsTracker().executeNotification(request, new NotificationResultCallback(this));
            } catch (RequestException e) {
                e.printStackTrace();
            }
        }
    }

    void updateSummaryAlert(NbkAccountListResult result) {
        // Nothing at all is done, not even clearing the alert, while the profile int at key 62 is
        // 3 or more. An empty or missing account list clears the alert.
        int summaryReminderLimit = AppGlobals.getUserProfileStore().getInt(62, 0);
        if (summaryReminderLimit < 3) {
            if (result != null && result.nbkAccountss != null && result.nbkAccountss.size() > 0) {
                long minTime = Long.MAX_VALUE;
                synchronized (lock) {
                    // 查询是否已到7天
                    for (NbkAccount account : result.nbkAccountss) {
                        if (account == null || account.entrys == null || account.entrys.size() < 1) {
                            continue;
                        }
                        NbkEntry latestEntry = null;
                        for (NbkEntry entry : account.entrys) {
                            if (entry == null) {
                                continue;
                            }
                            if (latestEntry == null || latestEntry.importedTime < entry.importedTime) {
                                latestEntry = entry;
                            }
                        }

                        if (latestEntry != null && latestEntry.importedTime > 0 && minTime > latestEntry.importedTime) {
                            minTime = latestEntry.importedTime;
                        }
                    }

                    // Long.MAX_VALUE means no account had a usable import time; summaryAlert is
                    // then left as it was.
                    if (minTime < Long.MAX_VALUE) {
                        TimedLocalNotification n = new TimedLocalNotification();
                        n.alertBody = AppGlobals.getContext().getString(R.string.reminder_section_moments_short);
                        n.alertType = 4;
                        n.sourceId = SUMMARY_SOURCE_ID;
                        // timestamp and alertTime are in seconds, as the multiplication by 1000
                        // before building dates shows.
                        n.timestamp = minTime;
                        LocalDate today = new LocalDate(System.currentTimeMillis());
                        long lastReportAlertTime = AppGlobals.getUserProfileStore().getLong(63, 0L);
                        // A stored report time in the future is clamped to now, so its day
                        // distance becomes 0.
                        if (lastReportAlertTime > System.currentTimeMillis()) {
                            lastReportAlertTime = System.currentTimeMillis();
                        }
                        LocalDate onedayAlertDate = new LocalDate(minTime * 1000);
                        // Math.abs makes an import dated in the future count the same as one that
                        // many days in the past.
                        int lastImportDt = Math.abs(Days.daysBetween(onedayAlertDate, today).getDays());
                        // The branches place the alert at 20:00 local time, seven days after the
                        // more recent of the last import and the last report alert, or at 20:00
                        // today when both are seven or more days old. With no report time, only
                        // the import counts. Example: import 3 days ago and report 5 days ago give
                        // min 3, so today plus 4 days at 20:00.
                        if (lastReportAlertTime <= 0) {
                            if (lastImportDt >= 7) {
                                n.alertTime = new DateTime(today.getYear(), today.getMonthOfYear(),
                                        today.getDayOfMonth(), 20, 0, 0).getMillis() / 1000l;
                            } else {
                                n.alertTime = new DateTime(today.getYear(), today.getMonthOfYear(),
                                        today.getDayOfMonth(), 20, 0, 0).plusDays(7 - lastImportDt).getMillis() / 1000l;
                            }
                        } else {
                            int lastReportAlertTimeDt = Math.abs(Days.daysBetween(new LocalDate(lastReportAlertTime), today).getDays());
                            if (lastReportAlertTimeDt >= 7) {
                                if (lastImportDt >= 7) {
                                    n.alertTime = new DateTime(today.getYear(), today.getMonthOfYear(),
                                            today.getDayOfMonth(), 20, 0, 0).getMillis() / 1000l;
                                } else {
                                    n.alertTime = new DateTime(today.getYear(), today.getMonthOfYear(),
                                            today.getDayOfMonth(), 20, 0, 0).plusDays(7 - lastImportDt).getMillis() / 1000l;
                                }
                            } else {
                                if (lastImportDt >= 7) {
                                    n.alertTime = new DateTime(today.getYear(), today.getMonthOfYear(),
                                            today.getDayOfMonth(), 20, 0, 0).plusDays(7 - lastReportAlertTimeDt).getMillis() / 1000l;
                                } else {
                                    int min = Math.min(lastImportDt, lastReportAlertTimeDt);
                                    n.alertTime = new DateTime(today.getYear(), today.getMonthOfYear(),
                                            today.getDayOfMonth(), 20, 0, 0).plusDays(7 - min).getMillis() / 1000l;
                                }
                            }
                        }
                        summaryAlert = n;
                    }
                }

                // Schedules an alarm for the current summary alert. This may be one kept from an
                // earlier call when no usable import time was found this time.
                if (summaryAlert != null) {
                    List<Long> alertTimes = new ArrayList<Long>();
                    alertTimes.add(summaryAlert.alertTime);
                    scheduleAlarms(alertTimes);
                }
            } else {
                synchronized (lock) {
                    summaryAlert = null;
                }
            }
        }
    }

    /**
     * A null result clears both fields. Either way the map is rebuilt, which cancels any pending
     * missing-date job; with null the map is empty, so no new job is queued.
     */
    void setNotificationResult(NotificationResult notificationResult) {
        synchronized (lock) {
            if (notificationResult != null) {
                this.notificationResult = notificationResult;
                notifications = notificationResult.notificationList;
            } else {
                this.notificationResult = null;
                notifications = null;
            }
        }
        rebuildNotificationMap();
    }

    /**
     * 重建
     */
    public void  rebuildNotificationMap() {
        // Notifications are keyed by their description, so two with identical time, body, type and
        // sourceId collapse into one entry. Scheduling happens while the lock is still held, so
        // missingDatesTask is replaced under it.
        HashMap<String, Long> map = null;
        synchronized (lock) {
            map = new HashMap<String, Long>();
            if (!CollectionUtils.isEmpty(notifications)) {
                for (int i = 0; i < notifications.size(); i++) {
                    LocalNotification notification = notifications.get(i);
                    if (notification != null) {
                        String desc = describeNotification(notification);
                        map.put(desc, notification.alertTime);
                    }
                }
            }
            scheduleCacheCheck(map);
        }
    }

    /**
     * 检查缓存
     */
    private void scheduleCacheCheck(HashMap<String, Long> map) {

        // The pending check is cancelled even when the new map is empty, so an empty notification
        // list leaves no check queued.
        if (missingDatesTask != null) {
            missingDatesTask.cancel();
            missingDatesTask = null;
        }

        if (map != null && map.size() >= 1) {
            MissingDateLoader missingDateLoader = new MissingDateLoader(this, map);
            missingDatesTask = appContext.getRequestQueue().submit(missingDateLoader, missingDateLoader);
        }
    }

    /**
     * Returns notifications due on day ymd (yyyymmdd) that are at most one minute ahead of
     * currentTime (ms) or already past, plus the summary alert if it falls on that day. Returns
     * null rather than an empty list when nothing matches.
     */
    public List<LocalNotification> getNotificationsForDate(int ymd, long currentTime) {
        // 根据日期查找
        List<LocalNotification> list = null;
        synchronized (lock) {
            if (!CollectionUtils.isEmpty(notifications)) {
                for (LocalNotification n : notifications) {
                    if (n == null) {
                        continue;
                    }

                    if (currentTime < n.alertTime * 1000 - 60 * 1000) {
                        continue;
                    }

                    long alertTime = n.alertTime * 1000;
                    DateTime time = new DateTime(alertTime);
                    int alertYMD = time.getYear() * 10000 + time.getMonthOfYear() * 100 + time.getDayOfMonth();
                    if (alertYMD == ymd) {
                        if (list == null) {
                            list = new ArrayList<LocalNotification>();
                        }
                        list.add(n);
                    }
                }
            }

            // The summary alert is matched on the day alone, without the one-minute time filter.
            if (summaryAlert != null) {
                DateTime time = new DateTime(summaryAlert.alertTime * 1000);
                int alertYMD = time.getYear() * 10000 + time.getMonthOfYear() * 100 + time.getDayOfMonth();
                if (alertYMD == ymd) {
                    if (list == null) {
                        list = new ArrayList<LocalNotification>();
                    }
                    list.add(summaryAlert);
                }
            }
        }
        return list;
    }

    /**
     * The description is the key in rebuildNotificationMap and, through its MD5, the timing-record
     * id that MissingDateLoader looks up. Changing this format makes existing records stop
     * matching.
     */
    public String describeNotification(LocalNotification notification) {
        if (notification == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("time:");
        sb.append(notification.alertTime);
        sb.append(" body:");
        sb.append(notification.alertBody);
        sb.append(" type:");
        sb.append(notification.alertType);

        sb.append(" sourceId:");
        sb.append(notification.sourceId);

        return sb.toString();
    }

    /**
     * Deletes records whose ymd is more than 7 days before todayYMD or later than the day after
     * todayYMD. Errors are only printed.
     */
    public synchronized void deleteOldTimingRecords(int todayYMD) {
        try {
            // Splits the yyyymmdd int into year (divide by 10000), month (divide by 100, mod 100)
            // and day (mod 100). The bounds are re-encoded after LocalDate arithmetic so month and
            // year roll-overs come out right, and because the encoding sorts like dates, plain int
            // comparison works in the query.
            LocalDate today = new LocalDate(todayYMD / 10000, todayYMD / 100 % 100, todayYMD % 100);
            LocalDate lower = today.minusDays(7);
            LocalDate upper = today.plusDays(1);
            int lowerYMD = lower.getYear() * 10000 + lower.getMonthOfYear() * 100 + lower.getDayOfMonth();
            int upperYMD = upper.getYear() * 10000 + upper.getMonthOfYear() * 100 + upper.getDayOfMonth();
            AppGlobals.getSessionManager().getDaoSession().getTimingRecordDao().queryBuilder()
                    .whereOr(DBeanTimingRecordDao$Properties.recordYmdProperty.lt(lowerYMD)
                            , DBeanTimingRecordDao$Properties.recordYmdProperty.gt(upperYMD)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据提醒创建界面跳转Intent
     */
    public Intent buildIntent(Context context, LocalNotification notification) {
        // Type 0 opens account detail only when a sourceId is present. Type 1, type 0 without a
        // sourceId, and type 4 that is not a TimedLocalNotification get no specific intent and
        // fall back below. Type 4 matches the summary alert built in updateSummaryAlert.
        if (notification == null || context == null) {
            return null;
        }

        Intent it = null;
        switch (notification.alertType) {
            case 0:
                if (notification.sourceId != null) {
                    it = DeviceInfo.createActivityIntent(context, AccountDetailActivity_.class);
                    it.putExtra("EKHeaderID", notification.sourceId.longValue());
                    it.putExtra("surceNotefication", true);
                }

                break;
            case 1:
                break;
            case 2:
                Bundle extras;
                it = DeviceInfo.createActivityIntent(context, MainActivity_.class);
                extras = new Bundle();
                extras.putString("mainShowTab", "tabAccounts");
                int ekFormFormErr = 0x01;
                extras.putInt("ekFromShowTab", ekFormFormErr);
                it.putExtras(extras);
                break;
            case 4:
                if (notification instanceof TimedLocalNotification) {
                    // 到主界面，并且切换出账簿
                    it = DeviceInfo.createActivityIntent(context, MainActivity_.class);
                    extras = new Bundle();
                    extras.putString("mainShowTab", "tabAccounts");
                    extras.putBoolean("doRefresh", true);
                    it.putExtra("ekFormClickAccUpdate", true);
                    it.putExtras(extras);
                }
                break;

            case 101:
                it = DeviceInfo.createActivityIntent(context, MainActivity_.class);
                extras = new Bundle();
                extras.putString("mainShowTab", "tabAccounts");
                extras.putBoolean("toLanrovanAccount", true);
                it.putExtras(extras);
                break;
            default:

                it = DeviceInfo.createActivityIntent(context, MainActivity_.class);

                break;
        }

        // The fallback launches this app's launcher entry point, limited to its own package.
        if (it == null) {
            // 如果不能，则到主界面
            it = new Intent(Intent.ACTION_MAIN);
            it.addCategory(Intent.CATEGORY_LAUNCHER);
            it.setPackage(context.getPackageName());
        }

        return it;
    }

    /**
     * Each loader is submitted as both job and callback. The notification loader is queued first,
     * but which one completes first depends on the queue.
     */
    private void reloadTasks() {
        if (notificationLoadTask != null) {
            notificationLoadTask.cancel();
            notificationLoadTask = null;
        }
        {
            // 后台查询本地缓存
            NotificationCacheLoader job = new NotificationCacheLoader(this);
            notificationLoadTask = appContext.getRequestQueue().submit(job, job);
        }

        if (accountLoadTask != null) {
            accountLoadTask.cancel();
            accountLoadTask = null;
        }
        {
            // 后台查询本地缓存
            AccountListCacheLoader job = new AccountListCacheLoader(this);
            accountLoadTask = appContext.getRequestQueue().submit(job, job);
        }
    }

    /**
     * Any pending save is cancelled so only the latest result is written. The result becomes
     * current only when the save job completes, not here.
     */
    final void saveNotificationResult(NotificationResult result) {
        if (saveTask != null) {
            saveTask.cancel();
            saveTask = null;
        }
        // 保存查询结果到缓存
        NotificationCacheSaver job = new NotificationCacheSaver(this, result);
        saveTask = appContext.getRequestQueue().submit(job, job);
    }

    /**
     * Does nothing for a null or already finished request.
     */
    private void cancelRequest(CancellableRequest request) {
        if (request != null && !request.isFinished()) {
            request.cancel(true);
        }
    }

    /**
     * 为所有的定时提醒信息建立通知
     */
    public void scheduleAlarms(List<Long> alertTimes) {
        // Alert times are seconds. A time already past fires at the current clock instead of being
        // dropped.
        if (CollectionUtils.isEmpty(alertTimes)) {
            return;
        }

        AlarmManager alarmManager = (AlarmManager) AppGlobals.getAppContext().getSystemService(Context.ALARM_SERVICE);
        for (Long at : alertTimes) {
            if (at != null) {
                DateTime alertTime = new DateTime(at * 1000);
                long globalClock = 0;
                if (alertTime.isAfterNow()) {
                    globalClock = alertTime.getMillis();
                } else {
                    // 过时了，直接以现在为基准
                    globalClock = DateTimeUtils.currentTimeMillis();
                }
                alarmManager.set(AlarmManager.RTC_WAKEUP, globalClock, createAlarmIntent(globalClock));
                Logger.log("RepayTime", "alarm:" + alertTime.toString(" MM/dd/yyyy HH:mm:ss"));
            }
        }
    }


    private PendingIntent createAlarmIntent(long globalClock) {
        Context context = AppGlobals.getAppContext();
        Intent intent = new Intent(context, RemindService_.class);
        intent.putExtra("isRemindType", true);
        // Categories take part in Intent matching, so putting the time in one gives each alarm
        // time its own PendingIntent despite request code 0. Scheduling the same time again
        // replaces that single alarm.
        intent.addCategory(Long.toString(globalClock));
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


}
