package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import com.jalvotra.moneymgr.app.fragment.MainContainerFragment;
import com.jalvotra.moneymgr.app.fragment.TabAccountsFragment;
import com.jalvotra.moneymgr.app.fragment.TabAssetsFragment;
import com.jalvotra.moneymgr.ui.view.FragmentTabHost;
import com.lanrovan.sdk.assets.app.view.fragment.HomeLogoutFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The newer main container, its five tabs, and a tab chosen by the arguments it is given. */
@RunWith(RobolectricTestRunner.class)
public class MainContainerTest {
    private LiveServer live;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    @Test
    public void theContainerOpensOnAssetsAndSwitchesToTheTabItIsAskedFor() {
        // Added as a host adds it in onCreate, before its window shows.
        ActivityController<AssetsTabTest.Host> controller = Robolectric.buildActivity(AssetsTabTest.Host.class).create();
        MainContainerFragment container = new MainContainerFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, container).commitNow();
        controller.start().resume().visible();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        FragmentTabHost tabs = (FragmentTabHost) container.getView().findViewById(android.R.id.tabhost);
        assertEquals("tabAssets", tabs.getCurrentTabTag());
        assertTrue(tabs.getCurrentTabFragment() instanceof TabAssetsFragment);
        assertNotNull(tabs.getCurrentTabFragment().getChildFragmentManager().findFragmentByTag(HomeLogoutFragment.TAG));

        Bundle args = new Bundle();
        args.putString("mainShowTab", "tabAccounts");
        container.onArgumentsReceived(args);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tabAccounts", tabs.getCurrentTabTag());
        assertTrue(tabs.getCurrentTabFragment() instanceof TabAccountsFragment);
    }
}
