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

/** On an account change the request manager fetches the rewards; activation and the finance sign-in data are fetched. */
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

    /** An account change makes the request manager fetch the rewards; returns the stamp it stored. */
    private long fetchAfterAccountChange(long lastStamp) throws Exception {
        AppGlobals.getEventBus().post(new AccountChangedEvent());
        UserProfileStore profile = AppGlobals.getUserProfileStore();
        BackgroundJobsServer.await(() -> profile.getLong(1006, 0) > lastStamp);
        return profile.getLong(1006, 0);
    }

    @Test
    public void rewardsAreFetchedAndEachNoticeShownOnce() throws Exception {
        NoticeRoutes.addReward(server.state, server.uid, "Bonus", "500 coins for binding a card", true, 500);
        NoticeRoutes.addReward(server.state, server.uid, "Invite", "The invitation was not accepted", false, 0);
        NoticeRoutes.addGifts(server.state, server.uid, 3);
        UserProfileStore profile = AppGlobals.getUserProfileStore();

        long first = fetchAfterAccountChange(0);
        assertTrue(first > 0);
        assertEquals(1, profile.getInt(45, 0));
        assertEquals(3, profile.getLong(5, 0));
        assertEquals(2, shown());

        // One more granted reward: the next fetch shows only its notice, and the count grows.
        NoticeRoutes.addReward(server.state, server.uid, "Streak", "7 days in a row", true, 100);
        long second = fetchAfterAccountChange(first);
        assertTrue(second > first);
        BackgroundJobsServer.settle();
        assertEquals(2, profile.getInt(45, 0));
        assertEquals(3, shown());
        assertEquals("Streak", profile.getString(49, null));
    }

    @Test
    public void activationAndTheFinanceSignInAreStored() throws Exception {
        ServerRequestManager manager = AppGlobals.getNetworkModule().getCardSync();
        manager.sendAppActivation();
        BackgroundJobsServer.await(() -> AppGlobals.getPreferences().getBoolean("Activation", false));
        assertTrue(AppGlobals.getPreferences().getBoolean("Activation", false));

        UserProfileStore profile = AppGlobals.getUserProfileStore();
        manager.fetchSignInInfo(null);
        BackgroundJobsServer.await(() -> profile.getBoolean(51, false));
        assertTrue(profile.getBoolean(51, false));
        String uuid = profile.getString(52, null);
        assertTrue(uuid != null && !uuid.isEmpty());
        assertTrue(profile.getString(54, null) != null);
    }
}
