package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.fragment.TabAssetsFragment;
import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.AddStockActivity;
import com.lanrovan.sdk.assets.app.view.activity.EditStockActivity;
import com.lanrovan.sdk.assets.app.view.activity.StockDetailActivity;
import com.lanrovan.sdk.assets.app.view.component.MoneyHomeListView;
import com.lanrovan.sdk.assets.app.vo.StockDictData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import moneyserver.StockRoutes;
import unnamed.CacheUtils;

/** Hand-entered stocks added, shown with value and gains from the server's quotes, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class StocksTest {
    private LiveServer live;
    private long uid;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
        LiveServer.register("13800000640", "secret1");
        uid = live.state.uidOf("13800000640");
        StockRoutes.quote(live.state, "600000", "SH", "浦发银行", "12-14", 9.90, 10.05, 9.80, 10.00, 120000);
        StockRoutes.quote(live.state, "600000", "SH", "浦发银行", "12-15", 10.10, 10.60, 10.00, 10.50, 150000);
        StockRoutes.quote(live.state, "AAPL", "US", "Apple", "12-15", 190.00, 195.00, 189.00, 193.00, 5000);
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    /** The add screen as the stock search opens it: the market ("81" domestic, "801" US) and the stock. */
    private static AddStockActivity add(String miniType, String code, String market, String name) {
        StockDictData stock = new StockDictData();
        stock.internalCode = code;
        stock.internalMarketCode = market;
        stock.name = name;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddStockActivity.class);
        intent.putExtra(AddStockActivity.Companion.getKeyMiniType(), miniType);
        CacheUtils.putToIntent(intent, stock, AddStockActivity.Companion.getKeyStock());
        return Robolectric.buildActivity(AddStockActivity.class, intent).setup().get();
    }

    private static void save(AddStockActivity a, String shares, String cost) throws InterruptedException {
        ((TextView) a.findViewById(R.id.amount_ev)).setText(shares);
        ((TextView) a.findViewById(R.id.cost_ev)).setText(cost);
        a.findViewById(R.id.save_tv_1).performClick();
        LiveServer.await(a::isFinishing);
    }

    private static StockDetailActivity detail(long id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class).putExtra("stockId", id);
        StockDetailActivity d = Robolectric.buildActivity(StockDetailActivity.class, intent).setup().get();
        LiveServer.await(() -> text(d, R.id.tvValue).length() > 0);
        return d;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void stocksAreAddedShownEditedAndDeleted() throws Exception {
        AddStockActivity a = add("81", "600000", "SH", "浦发银行");
        save(a, "200", "1800");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        save(add("801", "AAPL", "US", "Apple"), "10", "1500");
        assertEquals(Arrays.asList(1L, 2L), StockRoutes.stockIds(live.state, uid));

        // 200 shares at the last close 10.50 against a cost of 1,800; yesterday's close was 10.00.
        StockDetailActivity d = detail(1);
        assertEquals("+300.00", text(d, R.id.tvValue));
        assertEquals("2100.00 +100.00 +16.67% 10.50 1800.00 200", text(d, R.id.tvMarketValue) + " "
                + text(d, R.id.tvChangeTodayValue) + " " + text(d, R.id.tvProfitAndLossRatioValue) + " "
                + text(d, R.id.tvCurrentPriceValue) + " " + text(d, R.id.tvCostPriceValue) + " "
                + text(d, R.id.tvNumberOfSharesHeldValue));
        assertEquals(View.GONE, d.findViewById(R.id.ivDetailUsd).getVisibility());
        // The US stock: 10 at 193.00 against 1,500.
        assertEquals("+430.00", text(detail(2), R.id.tvValue));

        // Edit from the detail's menu: 300 shares at a cost of 2,400; the detail reloads.
        assertTrue(d.findViewById(R.id.as_editMenu).isShown());
        d.findViewById(R.id.as_editMenu).performClick();
        Intent editIntent = shadowOf(d).getNextStartedActivityForResult().intent;
        EditStockActivity e = Robolectric.buildActivity(EditStockActivity.class, editIntent).setup().get();
        assertEquals("200 1800.00", text(e, R.id.amount_ev) + " " + text(e, R.id.cost_ev));
        ((TextView) e.findViewById(R.id.amount_ev)).setText("300");
        ((TextView) e.findViewById(R.id.cost_ev)).setText("2400");
        e.onMenuItemSelected(R.id.as_saveMenu);
        LiveServer.await(e::isFinishing);
        shadowOf(d).receiveResult(editIntent, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        LiveServer.await(() -> "+750.00".equals(text(d, R.id.tvValue)));
        assertEquals("3150.00", text(d, R.id.tvMarketValue));

        // Delete: confirmed, the detail closes and the holding is gone.
        d.onMenuItemSelected(R.id.as_editMenu);
        editIntent = shadowOf(d).getNextStartedActivityForResult().intent;
        EditStockActivity e2 = Robolectric.buildActivity(EditStockActivity.class, editIntent).setup().get();
        e2.findViewById(R.id.delete_iv).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        LiveServer.await(e2::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        shadowOf(d).receiveResult(editIntent, shadowOf(e2).getResultCode(), null);
        assertTrue(d.isFinishing());
        assertEquals(Collections.singletonList(2L), StockRoutes.stockIds(live.state, uid));
    }

    /** The row of the home list whose texts hold name, as "text|text|...". */
    private static View homeRow(MoneyHomeListView list, String name, StringBuilder texts) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.setLength(0);
            texts(row, texts);
            if (texts.indexOf(name) >= 0) {
                return row;
            }
        }
        return null;
    }

    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.append(((TextView) v).getText()).append('|');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                texts(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theHomeListsAHoldingWhoseEditOpensItsDetail() throws Exception {
        save(add("81", "600000", "SH", "浦发银行"), "200", "1800");
        AssetsTabTest.Host host = Robolectric.buildActivity(AssetsTabTest.Host.class).setup().get();
        TabAssetsFragment tab = new TabAssetsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        StringBuilder texts = new StringBuilder();
        LiveServer.await(() -> tab.getView() != null && homeRow((MoneyHomeListView) tab.getView().findViewById(R.id.rvMyAssetsItem), "浦发银行", texts) != null);
        View row = homeRow((MoneyHomeListView) tab.getView().findViewById(R.id.rvMyAssetsItem), "浦发银行", texts);
        assertTrue(texts.toString(), texts.toString().contains("浦发银行|2,100.00|+300.00|16.67%|"));
        row.findViewById(R.id.tvEdit).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(StockDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("stockId", -1));
    }

    @Test
    public void zeroSharesAreRefusedOnTheScreen() throws Exception {
        AddStockActivity a = add("81", "600000", "SH", "浦发银行");
        ((TextView) a.findViewById(R.id.amount_ev)).setText("0");
        a.findViewById(R.id.save_tv_1).performClick();
        assertFalse(a.isFinishing());
        assertEquals("请输入大于0的持仓数量", ShadowToast.getTextOfLatestToast());
        assertTrue(StockRoutes.stockIds(live.state, uid).isEmpty());
    }

    @Test
    public void anUnknownHoldingShowsTheServersRefusal() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class).putExtra("stockId", 42L);
        Robolectric.buildActivity(StockDetailActivity.class, intent).setup();
        LiveServer.await(() -> "No such stock holding.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No such stock holding.", ShadowToast.getTextOfLatestToast());
    }
}
