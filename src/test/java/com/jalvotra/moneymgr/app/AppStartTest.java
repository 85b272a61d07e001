package com.jalvotra.moneymgr.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalvotra.moneymgr.app.act.GuideActivity_;
import com.jalvotra.moneymgr.app.act.LaunchActivity;
import com.jalvotra.moneymgr.app.act.MainActivity_;
import com.jalvotra.moneymgr.app.act.RegisterActivity_;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.lanrovan.csw.protocols.vo.UserInfo;

import unnamed.AppGlobals;
import unnamed.DeviceInfo;

/** The application builds its parts, and the launch screen routes to the next one. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Intent launch() throws Exception {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        // The launch task waits in the background before it routes.
        for (int i = 0; i < 50 && shadowOf(controller.get()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void applicationBuildsItsPartsAndRecordsTheVersion() {
        JalvotraApplication app = (JalvotraApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AppGlobals.getComponent());
        assertNotNull(app.getSyncManager());
        assertNotNull(app.getSessionManager().getDaoSession());
        assertNotNull(app.getStatsTracker());
        assertEquals(DeviceInfo.getVersionCode(), app.getPrefs().getInt("JalvotraApplicationVersionCode", -1));
    }

    @Test
    public void firstStartOpensTheGuideOnce() throws Exception {
        Intent next = launch();
        assertEquals(GuideActivity_.class.getName(), next.getComponent().getClassName());
        assertFalse(AppGlobals.getPreferences().getBoolean("islc", true));
    }

    @Test
    public void returningLoggedOutUserSeesTheGuide() throws Exception {
        AppGlobals.getPreferences().edit().putBoolean("islc", false).commit();
        assertEquals(GuideActivity_.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void loggedInUserGoesToTheMainScreen() throws Exception {
        AppGlobals.getPreferences().edit().putBoolean("islc", false).commit();
        UserInfo user = new UserInfo();
        user.uid = 7;
        AppGlobals.getUserManager().saveUser("13800000000", "token", user, null);
        assertEquals(MainActivity_.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void reloginTipOpensRegisterAskingForLogin() throws Exception {
        AppGlobals.getPreferences().edit().putBoolean("showAppUpdateReLoginTip", true).commit();
        Intent next = launch();
        assertEquals(RegisterActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("goLoginAct", false));
    }
}
