package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanrovan.treasuresdk.R;
import com.lanrovan.treasuresdk.ui.treasurechest.TreasureChestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moneyserver.TreasureRoutes;

import unnamed.TreasureData;

/** The treasure chest shows the tools the server lists (enabled only) and opens one's link. */
@RunWith(RobolectricTestRunner.class)
public class TreasureChestTest {
    private LiveServer live;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
        TreasureData.Treasure.clearCache();
        TreasureData.Banner.clearCache();
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    @Test
    public void toolsFromTheServerOpenTheirPages() throws Exception {
        TreasureRoutes.addEntry(live.state, "treasure", "房贷计算器", null, live.server.getBaseUrl() + "/tools/loan", true, true);
        TreasureRoutes.addEntry(live.state, "treasure", "旧工具", null, live.server.getBaseUrl() + "/tools/old", false, false);
        TreasureRoutes.addEntry(live.state, "treasure", "汇率换算", null, live.server.getBaseUrl() + "/tools/fx", true, false);
        TreasureRoutes.addEntry(live.state, "banner", "活动", null, live.server.getBaseUrl() + "/act", true, false);
        TreasureChestActivity a = Robolectric.buildActivity(TreasureChestActivity.class, new Intent()).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.sw_gridView);
        LiveServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(3, adapter.getCount()); // two tools and a blank cell to fill the row
        View first = adapter.getView(0, null, grid);
        assertEquals("房贷计算器", ((TextView) first.findViewById(R.id.sw_tvTitle)).getText().toString());
        assertEquals("汇率换算", ((TextView) adapter.getView(1, null, grid).findViewById(R.id.sw_tvTitle)).getText().toString());
        first.performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(live.server.getBaseUrl() + "/tools/loan", web.getStringExtra("PushOpenUrl"));
    }

    @Test
    public void aToolWithoutALinkIsABlankCell() throws Exception {
        TreasureRoutes.addEntry(live.state, "treasure", "房贷计算器", null, live.server.getBaseUrl() + "/tools/loan", true, false);
        TreasureRoutes.addEntry(live.state, "treasure", "即将上线", null, "", true, false);
        TreasureChestActivity a = Robolectric.buildActivity(TreasureChestActivity.class, new Intent().putExtra("title", "工具箱")).setup().get();
        assertEquals("工具箱", ((TextView) a.findViewById(R.id.sw_head_center_text)).getText().toString());
        GridView grid = (GridView) a.findViewById(R.id.sw_gridView);
        LiveServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.llView).getVisibility());
    }

    @Test
    public void withoutTheServerTheEmptyPageOffersAReload() throws Exception {
        live.stop();
        TreasureChestActivity a = Robolectric.buildActivity(TreasureChestActivity.class, new Intent()).setup().get();
        LiveServer.await(() -> a.findViewById(R.id.reload_btn) != null);
        assertNotNull(a.findViewById(R.id.reload_btn));
        live = new LiveServer();
    }
}
