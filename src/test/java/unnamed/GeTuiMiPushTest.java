package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalvotra.moneymgr.app.act.LaunchActivity;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Arrays;
import java.util.List;

import moneyserver.NoticeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The GeTui and MiPush receivers (from the manifest) upload their push ids and show pushed messages. */
@RunWith(RobolectricTestRunner.class)
public class GeTuiMiPushTest {
    private BackgroundJobsServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new BackgroundJobsServer("getui");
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

    private Intent geTui(int action) {
        return new Intent("com.igexin.sdk.action.PUSH").putExtra("action", action);
    }

    @Test
    public void geTuiClientIdIsUploadedAndPayloadBecomesANotification() throws Exception {
        broadcast(geTui(10002).putExtra("clientid", "getui-cid-1"));
        BackgroundJobsServer.await(() -> "getui-cid-1".equals(NoticeRoutes.pushIdOf(server.state, server.uid)));
        assertEquals("getui-cid-1", NoticeRoutes.pushIdOf(server.state, server.uid));

        broadcast(geTui(10001).putExtra("taskid", "t1").putExtra("messageid", "m1")
                .putExtra("payload", ("{\"title\":\"Fund\",\"description\":\"Dividend paid\",\"url\":\"moneymgr://cardlist\","
                        + "\"custom_content\":{\"newsId\":\"n7\"}}").getBytes()));
        broadcast(geTui(10001).putExtra("payload", "not json".getBytes()));
        assertEquals(1, shown().size());
        Notification n = shown().get(0);
        assertEquals("Dividend paid", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("moneymgr://cardlist", open.getStringExtra("PushOpenUrl"));
        assertEquals("n7", open.getStringExtra("newId"));
    }

    @Test
    public void miPushRegIdIsUploadedOnlyOnSuccessAndPassThroughIsShown() throws Exception {
        broadcast(new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT).putExtra(PushMessageReceiver.EXTRA_MESSAGE,
                new MiCommandMessage("register", Arrays.asList("mi-reg-bad"), 70000001L)));
        BackgroundJobsServer.settle();
        assertEquals(null, AppGlobals.getUserProfileStore().getString(10, null));

        broadcast(new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT).putExtra(PushMessageReceiver.EXTRA_MESSAGE,
                new MiCommandMessage("register", Arrays.asList("mi-reg-1"), 0L)));
        BackgroundJobsServer.await(() -> "mi-reg-1".equals(NoticeRoutes.pushIdOf(server.state, server.uid)));
        assertEquals("mi-reg-1", NoticeRoutes.pushIdOf(server.state, server.uid));

        broadcast(new Intent(PushMessageReceiver.ACTION_PASS_THROUGH).putExtra(PushMessageReceiver.EXTRA_MESSAGE,
                new MiPushMessage("{\"description\":\"Stock alert\",\"url\":\"moneymgr://detail\"}", "news", null)));
        assertEquals(1, shown().size());
        assertEquals("Stock alert", shown().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
