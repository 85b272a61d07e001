package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppGlobals;
import unnamed.AppServices;
import unnamed.HttpRequests;
import unnamed.PrivacyPresenter;
import unnamed.PrivacyView;

/** The privacy screen's three switches, saved on the server and read back. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private LiveServer live;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
        LiveServer.register("13800000621", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    /** The first load changes nothing that shows (all hidden): wait till its request has ended and its answer is in. */
    private static void settle() throws InterruptedException {
        HttpRequests.awaitSent();
    }

    private static String states(PrivacyActivity a) {
        return "" + a.ctAllowLookAssetsDiagram.isChecked() + a.ctAllowLookAssetsGrade.isChecked() + a.ctAllowLookYearYield.isChecked();
    }

    @Test
    public void switchesAreSavedOnTheServerAndShownOnReturn() throws Exception {
        ActivityController<PrivacyActivity> c = Robolectric.buildActivity(PrivacyActivity.class).setup();
        PrivacyActivity a = c.get();
        settle(); // the first load
        assertEquals("falsefalsefalse", states(a));

        a.ctAllowLookAssetsDiagram.performClick();
        LiveServer.await(() -> a.ctAllowLookAssetsDiagram.isChecked());
        a.ctAllowLookYearYield.performClick();
        LiveServer.await(() -> a.ctAllowLookYearYield.isChecked());
        HttpRequests.awaitSent(); // a switch shows at once; leaving the screen would cancel a save still running
        c.pause().stop().destroy();

        PrivacyActivity again = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        LiveServer.await(() -> again.ctAllowLookAssetsDiagram.isChecked());
        assertEquals("truefalsetrue", states(again));
        again.ctAllowLookAssetsDiagram.performClick(); // and off again
        LiveServer.await(() -> !again.ctAllowLookAssetsDiagram.isChecked());
        assertEquals("falsefalsetrue", states(again));
    }

    @Test
    public void aFailedSaveShowsTheErrorAndTheSwitchGoesBack() throws Exception {
        PrivacyActivity a = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        settle();
        live.stop();
        a.ctAllowLookAssetsGrade.performClick();
        LiveServer.await(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(a.ctAllowLookAssetsGrade.isChecked());
        live = new LiveServer(); // for tearDown
    }

    @Test
    public void theServerRefusesAnotherUsersSettings() throws Exception {
        AtomicReference<String> error = new AtomicReference<>();
        PrivacyView view = new PrivacyView() {
            public boolean isLoginRequired() { return true; }
            public void showError(String e) { error.set(e); }
            public void setAssetsDiagramAllowed(boolean s) { }
            public void setAssetsGradeAllowed(boolean s) { }
            public void setYearYieldAllowed(boolean s) { }
        };
        new PrivacyPresenter(AppServices.getPrivacyService(), view).loadPrivacySettings(AppGlobals.getUserManager().getUid() + 1);
        LiveServer.await(() -> error.get() != null);
        assertTrue(error.get(), error.get().endsWith("You can only see your own privacy settings."));
    }
}
