package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanrovan.sdk.assets.app.view.activity.AddAssetsActivity;
import com.lanrovan.sdk.assets.app.view.activity.AssetsActivity;
import com.lanrovan.sdk.assets.app.view.fragment.HomeLogoutFragment;
import com.lanrovan.sdk.assets.app.view.fragment.TabAssetsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.NeutronCallback;
import unnamed.NeutronInvocation;
import unnamed.NeutronInvocationFactory;
import unnamed.Navigator;

/** The assets SDK's nt:// links, run through the route table as the app runs them. */
@RunWith(RobolectricTestRunner.class)
public class NeutronAssetsTest {
    private LiveServer live;
    private final List<String> done = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    private Object run(Activity host, String url) {
        NeutronInvocation invocation = NeutronInvocationFactory.getInstance().create(url);
        invocation.setActivity(host);
        invocation.setCallback(new NeutronCallback<Object>() {
            public void onDone(Object result) {
                done.add(String.valueOf(result));
            }

            public void onError(Throwable error) {
                errors.add(error.getMessage());
            }
        });
        return Navigator.getInstance().navigate(invocation);
    }

    @Test
    public void theHomeAndAddLinksOpenTheirScreens() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.navigate(host, "nt://sdk-assets/home");
        Intent home = shadowOf(host).getNextStartedActivity();
        assertEquals(AssetsActivity.class.getName(), home.getComponent().getClassName());
        AssetsActivity assets = Robolectric.buildActivity(AssetsActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabAssetsFragment tab = (TabAssetsFragment) assets.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(tab.getChildFragmentManager().findFragmentByTag(HomeLogoutFragment.TAG));

        // The home's add button and the add link both open the add screen.
        assets.findViewById(com.lanrovan.sdk.assets.R.id.addMenuAnim).performClick();
        assertEquals(AddAssetsActivity.class.getName(), shadowOf(assets).getNextStartedActivity().getComponent().getClassName());
        Navigator.navigate(host, "nt://sdk-assets/add-assets");
        Intent add = shadowOf(host).getNextStartedActivity();
        assertEquals(AddAssetsActivity.class.getName(), add.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(AddAssetsActivity.class, add).setup().get().findViewById(com.lanrovan.sdk.assets.R.id.search_et));
    }

    @Test
    public void lastIncomeNeedsASignedInUser() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        run(host, "nt://sdk-assets/get-last-income");
        assertEquals("请进行登录", errors.get(0));

        LiveServer.register("13800000671", "secret1");
        run(host, "nt://sdk-assets/get-last-income");
        LiveServer.await(() -> !done.isEmpty());
        assertTrue(done.toString(), done.get(0).contains("\"incomeLastDay\":0"));
    }
}
