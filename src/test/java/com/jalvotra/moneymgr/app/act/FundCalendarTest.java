package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.android.CalendarOpenApi;
import com.lanrovan.financialcalendar.ActionListAdapter;
import com.lanrovan.financialcalendar.FundCalendarActivity;
import com.lanrovan.financialcalendar.model.FCMoneyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.NeutronInvocation;

/** The fund calendar, opened by its Neutron entry, shows the user's money events and totals from the server. */
@RunWith(RobolectricTestRunner.class)
public class FundCalendarTest {
    private LiveServer live;
    private long uid;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
        LiveServer.register("13800000661", "secret1");
        uid = live.state.uidOf("13800000661");
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    private FundCalendarActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronInvocation home = new NeutronInvocation(android.net.Uri.parse("nt://fund-calendar/home"));
        new CalendarOpenApi().openFundCalendarActivity(host, home.getRequest(), null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(FundCalendarActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void eventsAndTotalsFromTheServer() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        live.state.addPredictEvent(uid, "工资", now + 5 * 86400, 1, 800000L);
        live.state.addPredictEvent(uid, "房租", now + 40 * 86400, 1, -250000L);
        live.state.addRepaymentEvent(uid, 5, "招商银行信用卡", now + 10 * 86400, 300000, 100000, true);
        FundCalendarActivity a = open();
        int content = com.lanrovan.financialcalendar.R.id.action_list;
        LiveServer.await(() -> ((RecyclerView) a.findViewById(content)).getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, a.findViewById(content).getVisibility());
        assertEquals("8,000.00", text(a, com.lanrovan.financialcalendar.R.id.collecting_money));
        assertEquals("4,500.00", text(a, com.lanrovan.financialcalendar.R.id.pending_money));
        ActionListAdapter adapter = (ActionListAdapter) ((RecyclerView) a.findViewById(content)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; adapter.getEvent(i) != null; i++) {
            FCMoneyEvent e = adapter.getEvent(i);
            if (e.itemType == 4) {
                names.add(e.name);
            }
        }
        assertEquals("[工资, 信用卡还款, 房租]", names.toString());
    }

    @Test
    public void noServerShowsTheNoNetworkPage() throws Exception {
        live.stop();
        FundCalendarActivity a = open();
        int noNet = com.lanrovan.financialcalendar.R.id.no_net;
        LiveServer.await(() -> a.findViewById(noNet).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(noNet).getVisibility());
        live = new LiveServer();
    }
}
