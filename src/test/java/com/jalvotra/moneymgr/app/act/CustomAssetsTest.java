package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.AddCustomAssetsActivity;
import com.lanrovan.sdk.assets.app.view.activity.AllRedeemActivity;
import com.lanrovan.sdk.assets.app.view.activity.EditEquityReitsActivity;
import com.lanrovan.sdk.assets.app.view.activity.EquityReitsDetailActivity;
import com.lanrovan.sdk.assets.app.view.activity.FixedIncomeDetailActivity;
import com.lanrovan.sdk.assets.app.view.activity.HistoryEditActivity;
import com.lanrovan.sdk.assets.app.view.activity.HistoryInvestmentActivity;
import com.lanrovan.sdk.assets.data.entity.EquityReitsAssets;
import com.lanrovan.sdk.assets.data.entity.FixedIncomeAssetsDetail;
import com.lanrovan.sdk.assets.data.entity.ReqRedeemAsset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.CacheUtils;

/** Custom assets (fixed income, equity/REITs) added on their pages, shown, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CustomAssetsTest {
    private LiveServer live;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
        LiveServer.register("13800000632", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    /** Fills the page of the given type (0 fixed income, 1 equity/REITs; the screen opens on 0) and saves it. */
    private static AddCustomAssetsActivity add(int type, String[][] fields) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCustomAssetsActivity.class);
        AddCustomAssetsActivity a = Robolectric.buildActivity(AddCustomAssetsActivity.class, intent).setup().get();
        fill(a, type, fields).findViewById(R.id.btnSave).performClick();
        LiveServer.await(a::isFinishing);
        return a;
    }

    private static View fill(AddCustomAssetsActivity a, int type, String[][] fields) {
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.vpContent)).setCurrentItem(type);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View page = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(type == 0 ? "AddFixedIncomeFragment" : "AddEquityReitsFragment")) {
                page = f.getView();
            }
        }
        for (String[] field : fields) {
            ((TextView) page.findViewById(a.getResources().getIdentifier(field[0], "id", a.getPackageName()))).setText(field[1]);
        }
        return page;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void fixedIncomeIsAddedAndItsDetailComputed() throws Exception {
        AddCustomAssetsActivity a = add(0, new String[][]{{"etName", "Bond X"}, {"etAmount", "10000"}, {"etInterestRate", "5"}, {"etDeadline", "365"}});
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        FixedIncomeAssetsDetail key = new FixedIncomeAssetsDetail();
        key.id = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FixedIncomeDetailActivity.class);
        CacheUtils.putExtra(intent, key, "data_income_equality_assets");
        FixedIncomeDetailActivity d = Robolectric.buildActivity(FixedIncomeDetailActivity.class, intent).setup().get();
        ListView list = (ListView) d.findViewById(R.id.listview);
        LiveServer.await(() -> list.getAdapter() != null);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.append(((String[]) list.getAdapter().getItem(i))[1]).append('|');
        }
        // principal 10,000.00 at 5.00% for 365 days: 500.00 expected; held 0 days so far
        assertEquals("10,000.00|0.00|10,000.00|5.00%|365天|", rows.substring(0, rows.indexOf("天|") + 2));
        assertEquals("500.00", ((String[]) list.getAdapter().getItem(7))[1]);
        assertEquals("Bond X", d.getActionBarView().getTitle().toString());
    }

    @Test
    public void aFixedIncomeWithoutARateIsRefused() throws Exception {
        AddCustomAssetsActivity a = Robolectric.buildActivity(AddCustomAssetsActivity.class).setup().get();
        fill(a, 0, new String[][]{{"etName", "Bond Y"}, {"etAmount", "10000"}, {"etDeadline", "365"}})
                .findViewById(R.id.btnSave).performClick();
        assertEquals(a.getString(R.string.as_input_rate_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    /** A REITs position added with its market value and cost, and the redeem screen's intent for it. */
    private Intent redeemIntent(String name, String value, String cost) throws Exception {
        add(1, new String[][]{{"etName", name}, {"etMarketCapitalization", value}, {"etAmount", cost}});
        ReqRedeemAsset position = new ReqRedeemAsset();
        position.positionType = 6; // REITs
        position.positionId = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllRedeemActivity.class);
        CacheUtils.putToIntent(intent, position, "ReqRedeemAsset");
        return intent;
    }

    /** The history list, laid out once it holds its two rows. */
    private HistoryInvestmentActivity historyOfTwo() throws Exception {
        HistoryInvestmentActivity list = Robolectric.buildActivity(HistoryInvestmentActivity.class).setup().get();
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.recyclerView);
        LiveServer.await(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void aWholePositionIsRedeemedAtTheValueGiven() throws Exception {
        Intent intent = redeemIntent("REIT Z", "1500", "1000");
        AllRedeemActivity a = Robolectric.buildActivity(AllRedeemActivity.class, intent).setup().get();
        LiveServer.await(() -> text(a, R.id.tvValue).length() > 0);
        assertEquals("+500.00 1,500.00 1,000.00", text(a, R.id.tvValue) + " " + text(a, R.id.etTotalMarketValue) + " " + text(a, R.id.etCost));
        ((TextView) a.findViewById(R.id.etTotalMarketValue)).setText("1600");
        a.findViewById(R.id.btnSave).performClick();
        LiveServer.await(a::isFinishing);

        AllRedeemActivity again = Robolectric.buildActivity(AllRedeemActivity.class, intent).setup().get();
        LiveServer.await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
                && "No such position.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("No such position.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        HistoryInvestmentActivity list = historyOfTwo();
        assertEquals("+600.00 REIT Z +600.00 本金 1,000.00", text(list, R.id.tv_income) + " " + text(list, R.id.tvAssetsName)
                + " " + text(list, R.id.tvAssetsAmount) + " " + text(list, R.id.tvCapital));

        // the redeemed position, gain +600.00 on 1,000.00, is deleted from the history; a second delete is refused
        com.lanrovan.sdk.assets.data.entity.PositionHistory history = new com.lanrovan.sdk.assets.data.entity.PositionHistory();
        history.positionType = 6;
        history.positionId = 1;
        history.profit = 60000;
        history.capital = 100000;
        Intent historyIntent = new Intent(RuntimeEnvironment.getApplication(), HistoryEditActivity.class);
        CacheUtils.putToIntent(historyIntent, history, "extra-key-history");
        for (int round = 0; round < 2; round++) {
            HistoryEditActivity h = Robolectric.buildActivity(HistoryEditActivity.class, historyIntent).setup().get();
            assertEquals("600.00 1,000.00", text(h, R.id.tvEarnings) + " " + text(h, R.id.tvCapital));
            h.findViewById(R.id.delete_iv).performClick();
            ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                    .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            String expected = round == 0 ? h.getString(R.string.as_delete_assets_success) : "No such position in the history.";
            LiveServer.await(() -> expected.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            assertEquals(round == 0, h.isFinishing());
        }
        HistoryInvestmentActivity empty = Robolectric.buildActivity(HistoryInvestmentActivity.class).setup().get();
        LiveServer.await(() -> text(empty, R.id.tv_income).length() > 0);
        assertEquals(1, ((android.support.v7.widget.RecyclerView) empty.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aLossInTheHistoryKeepsItsMinus() throws Exception {
        Intent intent = redeemIntent("REIT L", "1000", "1000");
        AllRedeemActivity a = Robolectric.buildActivity(AllRedeemActivity.class, intent).setup().get();
        LiveServer.await(() -> text(a, R.id.tvValue).length() > 0);
        ((TextView) a.findViewById(R.id.etTotalMarketValue)).setText("800");
        a.findViewById(R.id.btnSave).performClick();
        LiveServer.await(a::isFinishing);

        HistoryInvestmentActivity list = historyOfTwo();
        assertEquals("-200.00", text(list, R.id.tv_income));
    }

    @Test
    public void equityGainFollowsItsEditsUntilDeleted() throws Exception {
        add(1, new String[][]{{"etName", "REIT Y"}, {"etMarketCapitalization", "1200"}, {"etAmount", "1000"}});
        EquityReitsAssets key = new EquityReitsAssets();
        key.id = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EquityReitsDetailActivity.class);
        CacheUtils.putExtra(intent, key, "data_equity_reits_assets");
        EquityReitsDetailActivity d = Robolectric.buildActivity(EquityReitsDetailActivity.class, intent).setup().get();
        LiveServer.await(() -> text(d, R.id.tvValue).length() > 0);
        assertEquals("1,200.00 +200.00 (20.00%)", text(d, R.id.tvValue) + " " + text(d, R.id.tvPositionGains) + " " + text(d, R.id.tvPositionGainsRate));

        d.onMenuItemSelected(R.id.as_editMenu);
        Intent editIntent = shadowOf(d).getNextStartedActivity();
        EditEquityReitsActivity e = Robolectric.buildActivity(EditEquityReitsActivity.class, editIntent).setup().get();
        ((TextView) e.findViewById(R.id.etMarketCapitalization)).setText("900");
        e.onMenuItemSelected(R.id.as_saveMenu);
        LiveServer.await(e::isFinishing);
        assertEquals(100, shadowOf(e).getResultCode());
        EquityReitsDetailActivity again = Robolectric.buildActivity(EquityReitsDetailActivity.class, intent).setup().get();
        LiveServer.await(() -> text(again, R.id.tvValue).length() > 0);
        assertEquals("-100.00", text(again, R.id.tvPositionGains));

        EditEquityReitsActivity del = Robolectric.buildActivity(EditEquityReitsActivity.class, editIntent).setup().get();
        del.findViewById(R.id.delete_iv).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        LiveServer.await(del::isFinishing);
        assertEquals(101, shadowOf(del).getResultCode());
    }
}
