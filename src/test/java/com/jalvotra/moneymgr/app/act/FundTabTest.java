package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import com.jalvotra.moneymgr.ui.view.FragmentTabHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppGlobals;
import unnamed.FragmentContainerFragment;
import unnamed.ProfilePreferences;

/** Job 32: the finances tab shows the sign-in page, asks the server for the user's sign info, then the fund pages. */
@RunWith(RobolectricTestRunner.class)
public class FundTabTest {
    private LiveServer live;

    @Before
    public void startServer() throws Exception {
        live = new LiveServer();
    }

    @After
    public void stopServer() throws Exception {
        live.stop();
    }

    @Test
    public void signedInUserGetsTheFundPages() throws Exception {
        LiveServer.register("13800000032", "secret32");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTabByTag("tabFinances");
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = tabs.getCurrentTabFragment();
        LiveServer.await(() -> tab.getChildFragmentManager().findFragmentByTag("mJalvotraFundFragment") != null);
        assertTrue(AppGlobals.getUserProfileStore().getBoolean(51, false));
        Fragment fund = tab.getChildFragmentManager().findFragmentByTag("mJalvotraFundFragment");
        assertNotNull(fund);
        assertTrue(fund instanceof FragmentContainerFragment);
        assertTrue(fund.isVisible());
        // the fund channel follows the app's base-URL setting: the page-bundle check (312) reached the server
        ProfilePreferences prefs = new ProfilePreferences(AppGlobals.getContext());
        LiveServer.await(() -> prefs.getInt("sdk_version_info_re_version", -1) != -1);
        assertEquals(0, prefs.getInt("sdk_version_info_re_version", -1));
    }
}
