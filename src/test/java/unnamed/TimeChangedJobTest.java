package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import moneyserver.NoticeRoutes;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** A date change reaches the receiver in the manifest, whose controller sets the reminder alarms again. */
@RunWith(RobolectricTestRunner.class)
public class TimeChangedJobTest {
    private BackgroundJobsServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackgroundJobsServer("clock");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aDateChangeSetsTheReminderAlarmsAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(manager);
        DateTime tomorrow = new DateTime().plusDays(1).withTime(9, 0, 0, 0);
        DateTime later = tomorrow.plusDays(1);
        NoticeRoutes.addReminder(server.state, server.uid, tomorrow.getMillis() / 1000, "Card 1 is due", 0, 1L);
        NoticeRoutes.addReminder(server.state, server.uid, later.getMillis() / 1000, "Card 2 is due", 0, 2L);
        AppGlobals.getEventBus().post(new AccountChangedEvent());
        BackgroundJobsServer.await(() -> alarms.getScheduledAlarms().size() == 2);
        assertEquals(2, alarms.getScheduledAlarms().size());

        // The alarms are lost (as when the clock jumps); the date-change broadcast sets them again.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            manager.cancel(alarm.operation);
        }
        assertEquals(0, alarms.getScheduledAlarms().size());
        context.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED).setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        BackgroundJobsServer.await(() -> alarms.getScheduledAlarms().size() == 2);
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(tomorrow.getMillis(), alarms.getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void settingTheClockBackSetsTheReminderAlarmsAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(manager);
        Intent timeSet = new Intent(Intent.ACTION_TIME_CHANGED).setPackage(context.getPackageName());
        context.sendBroadcast(timeSet); // the receiver notes the time
        shadowOf(Looper.getMainLooper()).idle();
        DateTime tomorrow = new DateTime().plusDays(1).withTime(9, 0, 0, 0);
        NoticeRoutes.addReminder(server.state, server.uid, tomorrow.getMillis() / 1000, "Card 1 is due", 0, 1L);
        AppGlobals.getEventBus().post(new AccountChangedEvent());
        BackgroundJobsServer.await(() -> alarms.getScheduledAlarms().size() == 1);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            manager.cancel(alarm.operation);
        }

        // The user sets the clock five minutes back.
        DateTimeUtils.setCurrentMillisOffset(-5 * 60 * 1000L);
        try {
            context.sendBroadcast(timeSet);
            shadowOf(Looper.getMainLooper()).idle();
            BackgroundJobsServer.await(() -> alarms.getScheduledAlarms().size() == 1);
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
