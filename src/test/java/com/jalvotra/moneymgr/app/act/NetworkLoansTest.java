package com.jalvotra.moneymgr.app.act;

import static com.jalvotra.moneymgr.app.act.DepositsTest.demandDetail;
import static com.jalvotra.moneymgr.app.act.DepositsTest.page;
import static com.jalvotra.moneymgr.app.act.DepositsTest.setText;
import static com.jalvotra.moneymgr.app.act.DepositsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.AddNetworkLoanActivity;
import com.lanrovan.sdk.assets.app.view.activity.ChooseNetworkLoadPlatformActivity;
import com.lanrovan.sdk.assets.app.view.activity.EditNetworkLoanActivity;
import com.lanrovan.sdk.assets.app.view.activity.NetworkLoadDetailActivity;
import com.lanrovan.sdk.assets.app.view.activity.NetworkLoanDemandDetailActivity;
import com.lanrovan.sdk.assets.app.view.activity.NetworkLoanDemandEditActivity;
import com.lanrovan.sdk.assets.app.view.fragment.AddNetworkLoanDemandFragment;
import com.lanrovan.sdk.assets.app.view.fragment.AddNetworkLoanRegularFragment;
import com.lanrovan.sdk.assets.data.entity.NetPlatform;
import com.lanrovan.sdk.assets.data.entity.NetworkLoadAssets;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CacheUtils;

/** Network loans, picked by platform, added with a ticket, shown, edited and deleted on the server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLoansTest {
    private LiveServer live;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
        LiveServer.register("13800000642", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    /** The platform chooser, as the add-assets screen opens it; a tap on the platform opens its loan page. */
    private static AddNetworkLoanActivity addLoanOn(String platform) throws InterruptedException {
        ChooseNetworkLoadPlatformActivity c = Robolectric.buildActivity(ChooseNetworkLoadPlatformActivity.class).setup().get();
        ListView list = (ListView) c.findViewById(R.id.bank_list_view);
        LiveServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter adapter = list.getAdapter();
        for (int p = 0; p < adapter.getCount(); p++) {
            if (adapter.getItemViewType(p) == 0 && ((NetPlatform) adapter.getItem(p)).name.equals(platform)) {
                list.performItemClick(adapter.getView(p, null, list), p, p);
            }
        }
        Intent intent = shadowOf(c).getNextStartedActivity();
        AddNetworkLoanActivity a = Robolectric.buildActivity(AddNetworkLoanActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return a;
    }

    /** Picks an option of the chooser open in the page's popup frame. */
    private static void pick(View page, int position) {
        ListView options = (ListView) ((ViewGroup) page.findViewById(R.id.popupFrame)).getChildAt(0);
        options.performItemClick(null, position, position);
    }

    private static NetworkLoadDetailActivity detail(long id) throws InterruptedException {
        ShadowToast.reset();
        NetworkLoadAssets key = new NetworkLoadAssets();
        key.id = id;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetworkLoadDetailActivity.class);
        CacheUtils.putObject(intent, key, "data_network_load_assets");
        NetworkLoadDetailActivity d = Robolectric.buildActivity(NetworkLoadDetailActivity.class, intent).setup().get();
        LiveServer.await(() -> row(d, R.string.as_expected_yield) != null || ShadowToast.getLatestToast() != null);
        return d;
    }

    /** The value of the detail's row with the label. */
    private static String row(NetworkLoadDetailActivity d, int label) {
        ListAdapter rows = ((ListView) d.findViewById(R.id.listview)).getAdapter();
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            String[] r = (String[]) rows.getItem(i);
            if (r[0].equals(d.getString(label))) {
                return r[1];
            }
        }
        return null;
    }

    @Test
    public void aLoanWithACashTicketEarnsUntilEditedAndDeleted() throws Exception {
        AddNetworkLoanActivity a = addLoanOn("Lendwell");
        View loan = page(a, AddNetworkLoanRegularFragment.class);
        assertEquals("Lendwell", text(loan, R.id.etName));
        setText(loan, R.id.etProductName, "Steady 30");
        setText(loan, R.id.etAmount, "10000");
        setText(loan, R.id.etInterestRate, "7.3");
        setText(loan, R.id.etDeadline, "30");
        loan.findViewById(R.id.llValueDate).performClick();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_YEAR, -10);
        ((DatePicker) ((ViewGroup) loan.findViewById(R.id.popupFrame)).getChildAt(0))
                .updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        loan.findViewById(R.id.llAddPlatformDiscount).performClick();
        pick(loan, 1);
        setText(loan, R.id.etResistAmount, "50");
        loan.findViewById(R.id.btnSave).performClick();
        LiveServer.await(a::isFinishing);

        // 10,000.00 at 7.3% for 30 days is 60.00, 10 of them passed (20.00); the cash ticket adds 50.00
        NetworkLoadDetailActivity d = detail(1);
        assertEquals("110.00", row(d, R.string.as_expected_yield));
        assertEquals("+70.00", row(d, R.string.as_accumulation_income));
        assertEquals("30天", row(d, R.string.as_investmentHorizon));

        d.findViewById(R.id.as_editMenu).performClick();
        Intent editIntent = shadowOf(d).getNextStartedActivity();
        EditNetworkLoanActivity e = Robolectric.buildActivity(EditNetworkLoanActivity.class, editIntent).setup().get();
        View ev = e.getWindow().getDecorView();
        assertEquals("10,000.00", text(ev, R.id.etAmount));
        assertEquals("50.00", text(ev, R.id.etResistAmount));
        setText(ev, R.id.etAmount, "20000");
        e.onMenuItemSelected(R.id.as_saveMenu);
        LiveServer.await(e::isFinishing);
        assertEquals(100, shadowOf(e).getResultCode());
        assertEquals("+90.00", row(detail(1), R.string.as_accumulation_income));

        EditNetworkLoanActivity del = Robolectric.buildActivity(EditNetworkLoanActivity.class, editIntent).setup().get();
        del.findViewById(R.id.btnDelete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LiveServer.await(del::isFinishing);
        assertEquals(101, shadowOf(del).getResultCode());
        ShadowToast.reset();
        detail(1);
        assertEquals("No such loan.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDemandHoldingOnAPlatformGrowsWithItsValue() throws Exception {
        AddNetworkLoanActivity a = addLoanOn("Coinlend");
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.vpContent)).setCurrentItem(1);
        View demand = page(a, AddNetworkLoanDemandFragment.class);
        setText(demand, R.id.etMarketValue, "5000");
        setText(demand, R.id.etInterestRate, "3.65");
        demand.findViewById(R.id.btnSave).performClick();
        LiveServer.await(a::isFinishing);

        NetworkLoanDemandDetailActivity d = demandDetail(NetworkLoanDemandDetailActivity.class, 1);
        View dv = d.getWindow().getDecorView();
        assertEquals("5,000.00", text(dv, R.id.tvTotalMarketValue));
        assertEquals("3.65%", text(dv, R.id.tvYearInterestRate));
        d.findViewById(R.id.as_editMenu).performClick();
        NetworkLoanDemandEditActivity e = Robolectric.buildActivity(NetworkLoanDemandEditActivity.class,
                shadowOf(d).getNextStartedActivity()).setup().get();
        assertEquals("3.65", text(e.getWindow().getDecorView(), R.id.tvInterestRate));
        setText(e.getWindow().getDecorView(), R.id.tvMarketValue, "5500");
        e.onMenuItemSelected(R.id.as_saveMenu);
        LiveServer.await(e::isFinishing);
        // worth 5,500.00 on 5,000.00 put in
        assertEquals("+500.00", text(demandDetail(NetworkLoanDemandDetailActivity.class, 1).getWindow().getDecorView(), R.id.tvValue));
    }

    @Test
    public void anEleventhTicketIsRefused() throws Exception {
        AddNetworkLoanActivity a = addLoanOn("Peerfund");
        View loan = page(a, AddNetworkLoanRegularFragment.class);
        for (int i = 0; i < 10; i++) {
            loan.findViewById(R.id.llAddPlatformDiscount).performClick();
            pick(loan, 0);
        }
        ShadowToast.reset();
        loan.findViewById(R.id.llAddPlatformDiscount).performClick();
        assertEquals(a.getString(R.string.as_toast_ticket_count_out_of_max), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
