package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.jalvotra.moneymgr.app.act.LaunchActivity;
import com.jalvotra.moneymgr.app.act.MainActivity_;

import java.util.List;

import moneyserver.NoticeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push receiver (registered in the manifest) uploads its id on bind and turns a message into a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    private BackgroundJobsServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new BackgroundJobsServer("push");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void broadcast(Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> shown() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Intent message(String json) {
        return new Intent(FrontiaPushMessageReceiver.ACTION_MESSAGE).putExtra(FrontiaPushMessageReceiver.EXTRA_MESSAGE, json);
    }

    @Test
    public void bindUploadsThePushIdAndAMessageOpensTheLaunchScreen() throws Exception {
        broadcast(new Intent(FrontiaPushMessageReceiver.ACTION_BIND)
                .putExtra(FrontiaPushMessageReceiver.EXTRA_USER_ID, "push-user-1")
                .putExtra(FrontiaPushMessageReceiver.EXTRA_CHANNEL_ID, "channel-9"));
        BackgroundJobsServer.await(() -> "push-user-1".equals(NoticeRoutes.pushIdOf(server.state, server.uid)));
        assertEquals("push-user-1", NoticeRoutes.pushIdOf(server.state, server.uid));
        BackgroundJobsServer.await(() -> "push-user-1".equals(AppGlobals.getUserProfileStore().getString(43, null)));
        assertEquals("push-user-1", AppGlobals.getUserProfileStore().getString(43, null));
        assertEquals("channel-9", AppGlobals.getUserProfileStore().getString(9, null));

        broadcast(message("{\"title\":\"Cards\",\"description\":\"Your bills are in\",\"url\":\"moneymgr://cardlist\","
                + "\"notification_basic_style\":1,\"custom_content\":{\"newsId\":\"n42\"}}"));
        assertEquals(1, shown().size());
        Notification n = shown().get(0);
        assertEquals("Your bills are in", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("moneymgr://cardlist", open.getStringExtra("PushOpenUrl"));
        assertEquals("n42", open.getStringExtra("newId"));
        assertTrue(open.getBooleanExtra("isFromService", false));

        // Tapping it: the launch screen follows the link to the accounts tab.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, open).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("tabAccounts", next.getStringExtra("mainShowTab"));
    }

    @Test
    public void aMessageThatIsNotJsonShowsNothing() {
        broadcast(message("not json"));
        assertEquals(0, shown().size());
    }

    @Test
    public void aFailedBindStoresAndUploadsNothing() throws Exception {
        broadcast(new Intent(FrontiaPushMessageReceiver.ACTION_BIND)
                .putExtra(FrontiaPushMessageReceiver.EXTRA_ERROR_CODE, 30607)
                .putExtra(FrontiaPushMessageReceiver.EXTRA_USER_ID, "push-user-2"));
        BackgroundJobsServer.settle();
        assertEquals(null, AppGlobals.getUserProfileStore().getString(10, null));
        assertEquals(null, NoticeRoutes.pushIdOf(server.state, server.uid));
    }
}
