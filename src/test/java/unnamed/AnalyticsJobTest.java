package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanrovan.csw.protocols.vo.UserActionLog;

import java.util.List;

import moneyserver.NoticeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLog;

/** A tracked action is a ledger row and a Flurry event; the rows are uploaded and then dropped; crash reports go up over wifi. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobTest {
    private BackgroundJobsServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackgroundJobsServer("tracked");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private long rows() {
        return AppGlobals.getSessionManager().getDaoSession().getUserActionLogDao().count();
    }

    private void track() {
        ActionTracker.trackEvent(42);
        ActionTracker.trackEventWithType(100, "n1");
    }

    @Test
    public void trackedActionsAreUploadedAndThenDropped() throws Exception {
        track();
        assertEquals(2, rows());
        boolean flurry = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            flurry |= item.msg.startsWith("event: 100") && item.msg.contains("type=n1");
        }
        assertTrue(flurry);

        AppGlobals.getNetworkModule().getCardSync().uploadUserActionLogs();
        BackgroundJobsServer.await(() -> rows() == 0);
        assertEquals(0, rows());
        List<UserActionLog> received = NoticeRoutes.actionsOf(server.state, server.uid);
        assertEquals(2, received.size());
        assertEquals(42, received.get(0).type);
        assertEquals(100, received.get(1).type);
        assertEquals("n1", received.get(1).info);
        assertEquals(server.uid, received.get(1).uid);
    }

    @Test
    public void aCrashReportIsUploadedOverWifi() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new AppLogUploader().upload(new LogEntry("java.lang.IllegalStateException: first"));
        new AppLogUploader().upload(new LogEntry("java.lang.NullPointerException: second"));
        assertEquals(2, NoticeRoutes.crashReports(server.state).size());
        assertTrue(NoticeRoutes.crashReports(server.state).get(1).contains("second"));
    }

    @Test(expected = LogUploadException.class)
    public void noCrashReportIsSentOverMobileData() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        new AppLogUploader().upload(new LogEntry("java.lang.IllegalStateException"));
    }

    @Test
    public void rowsStayWhenTheUploadFails() throws Exception {
        track();
        server.stop();
        AppGlobals.getNetworkModule().getCardSync().uploadUserActionLogs();
        BackgroundJobsServer.settle();
        BackgroundJobsServer.settle();
        assertEquals(2, rows());
    }
}
