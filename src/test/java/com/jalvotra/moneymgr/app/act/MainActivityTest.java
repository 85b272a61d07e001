package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.jalvotra.moneymgr.ui.view.FragmentTabHost;
import com.lanrovan.csw.protocols.vo.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppGlobals;

/** The main screen hosts the five tabs, and each tab opens its fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachOfTheFiveTabsOpens() {
        UserInfo user = new UserInfo();
        user.uid = 7;
        AppGlobals.getUserManager().saveUser("13800000000", "token", user, null);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        String[] tags = {"tabHome", "tabFlows", "tabAccounts", "tabFinances", "tabCommunity"};
        for (int i = 0; i < tags.length; i++) {
            tabs.setCurrentTabByTag(tags[i]);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment current = tabs.getCurrentTabFragment();
            assertNotNull(tags[i], current);
            assertEquals(i, tabs.getCurrentTab());
            assertEquals(tags[i], current.getTag());
        }
    }
}
