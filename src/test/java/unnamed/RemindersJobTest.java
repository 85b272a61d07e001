package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity_;
import com.jalvotra.moneymgr.app.service.RemindService_;

import java.util.List;

import moneyserver.NoticeRoutes;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Reminders kept by the server are fetched, their alarm set, and each shown once. */
@RunWith(RobolectricTestRunner.class)
public class RemindersJobTest {
    private BackgroundJobsServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new BackgroundJobsServer("remind");
        // One due in half a minute, one tomorrow: an alarm for each.
        long soon = System.currentTimeMillis() / 1000 + 30;
        NoticeRoutes.addReminder(server.state, server.uid, soon, "Card 5 is due today", 0, 5L);
        NoticeRoutes.addReminder(server.state, server.uid, new DateTime().plusDays(1).getMillis() / 1000, "Due tomorrow", 0, 6L);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    private List<Notification> shown() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** An account change makes the controller fetch the reminders; it sets their alarms. */
    private Intent fetchAndGetAlarmIntent() throws Exception {
        AppGlobals.getEventBus().post(new AccountChangedEvent());
        BackgroundJobsServer.await(() -> alarms().getScheduledAlarms().size() >= 2);
        assertEquals(2, alarms().getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm first = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, first.getType());
        return shadowOf(first.operation).getSavedIntent();
    }

    private void fire(Intent alarm) {
        Robolectric.buildService(RemindService_.class, alarm).create().startCommand(0, 1);
    }

    @Test
    public void todaysReminderIsShownAndOpensItsAccount() throws Exception {
        Intent alarm = fetchAndGetAlarmIntent();
        assertEquals(RemindService_.class.getName(), alarm.getComponent().getClassName());
        assertTrue(alarm.getBooleanExtra("isRemindType", false));

        fire(alarm);
        BackgroundJobsServer.await(() -> shown().size() >= 1);
        assertEquals(1, shown().size());
        Notification n = shown().get(0);
        assertEquals("Card 5 is due today", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AccountDetailActivity_.class.getName(), open.getComponent().getClassName());
        assertEquals(5L, open.getLongExtra("EKHeaderID", 0));
    }

    @Test
    public void nothingIsShownWhileTheRemindersSwitchIsOff() throws Exception {
        Intent alarm = fetchAndGetAlarmIntent();
        AppGlobals.getUserProfileStore().putBoolean(14, false);
        fire(alarm);
        BackgroundJobsServer.settle();
        assertEquals(0, shown().size());
    }

    @Test
    public void remindersComeBackFromTheCacheUntilLogOut() throws Exception {
        fetchAndGetAlarmIntent();
        server.stop();
        RemindController restored = new RemindController(AppGlobals.getComponent());
        DateTime now = DateTime.now();
        int ymd = now.getYear() * 10000 + now.getMonthOfYear() * 100 + now.getDayOfMonth();
        BackgroundJobsServer.await(() -> restored.getNotificationsForDate(ymd, now.getMillis()) != null);
        assertEquals(1, restored.getNotificationsForDate(ymd, now.getMillis()).size());
        assertFalse(CacheFileUtils.getCacheFile("cache_file_no_10").length() == 0);

        // Logging out clears the caches with the user's data.
        AppGlobals.getNetworkModule().reset();
        assertFalse(CacheFileUtils.getCacheFile("cache_file_no_10").exists());
        assertFalse(AppGlobals.getUserManager().isLoggedIn());
    }
}
