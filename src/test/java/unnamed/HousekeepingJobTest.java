package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import moneyserver.NoticeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 54: on an account change the request manager fetches rewards and the change check; activation is sent once. */
@RunWith(RobolectricTestRunner.class)
public class HousekeepingJobTest {
    private BackgroundJobsServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackgroundJobsServer("house");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private int shown() {
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size();
    }

    private long fetchAfterAccountChange(long lastCheck) throws Exception {
        AppGlobals.getEventBus().post(new AccountChangedEvent());
        UserProfileStore profile = AppGlobals.getUserProfileStore();
        BackgroundJobsServer.await(() -> profile.getLong(1011, 0) > lastCheck && profile.getLong(1006, 0) > 0);
        return profile.getLong(1011, 0);
    }

    @Test
    public void rewardsAndNewDataAreFetchedAndNotRepeated() throws Exception {
        NoticeRoutes.addReward(server.state, server.uid, "Bonus", "500 coins for binding a card", true, 500);
        NoticeRoutes.addReward(server.state, server.uid, "Invite", "The invitation was not accepted", false, 0);
        NoticeRoutes.addGifts(server.state, server.uid, 3);
        NoticeRoutes.addFlow(server.state, server.uid, System.currentTimeMillis() / 1000, 1200);
        UserProfileStore profile = AppGlobals.getUserProfileStore();
        JalvotraPrefs indicators = AppGlobals.getNetworkModule().getShareSync();

        long firstCheck = fetchAfterAccountChange(0);
        assertTrue(firstCheck > 0);
        assertEquals(1, profile.getInt(45, 0));
        assertEquals(3, profile.getLong(5, 0));
        assertEquals(2, shown());
        assertTrue(profile.getBoolean(42, false));
        assertEquals(1, indicators.getInt("2"));
        assertEquals(0, indicators.getInt("3"));

        // A new flow: the next check reports it; the rewards already shown are not shown again.
        NoticeRoutes.addFlow(server.state, server.uid, System.currentTimeMillis() / 1000, 800);
        long secondCheck = fetchAfterAccountChange(firstCheck);
        assertTrue(secondCheck > firstCheck);
        BackgroundJobsServer.settle();
        assertEquals(1, indicators.getInt("3"));
        assertEquals(2, shown());
    }

    @Test
    public void activationIsSentUntilTheServerAcceptsIt() throws Exception {
        ServerRequestManager manager = AppGlobals.getNetworkModule().getCardSync();
        manager.sendAppActivation();
        BackgroundJobsServer.await(() -> AppGlobals.getPreferences().getBoolean("Activation", false));
        assertTrue(AppGlobals.getPreferences().getBoolean("Activation", false));
    }
}
