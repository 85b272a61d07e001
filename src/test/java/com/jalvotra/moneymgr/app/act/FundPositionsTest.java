package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.AddFundActivity;
import com.lanrovan.sdk.assets.app.view.activity.AddFundWithSwitchActivity;
import com.lanrovan.sdk.assets.app.view.activity.EditFundActivity;
import com.lanrovan.sdk.assets.app.view.activity.EditRegularInvestActivity;
import com.lanrovan.sdk.assets.app.view.activity.EditStockFundActivity;
import com.lanrovan.sdk.assets.app.view.component.AmountSwitchView;
import com.lanrovan.sdk.assets.app.vo.AddFundVO;
import com.lanrovan.sdk.assets.app.vo.EditFundVO;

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

/** Fund positions added (a money fund; a stock fund at its unit value), edited through their links, deleted. */
@RunWith(RobolectricTestRunner.class)
public class FundPositionsTest {
    private LiveServer live;
    private long uid;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
        LiveServer.register("13800000641", "secret1");
        uid = live.state.uidOf("13800000641");
        StockRoutes.fundValue(live.state, "000198", "余额宝", 2, "2026-12-15", 1.0);
        StockRoutes.fundValue(live.state, "110011", "中小盘", 1, "2026-12-15", 2.5);
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    /** The switch screen as the product search opens it for a stock or bond fund. */
    private static AddFundWithSwitchActivity addWithSwitch(String code) {
        AddFundVO fund = new AddFundVO();
        fund.setCode(code);
        fund.setName("中小盘");
        fund.setType("基金");
        fund.setEnType("stock");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFundWithSwitchActivity.class);
        CacheUtils.putToIntent(intent, fund, "extra_add_fund_data");
        return Robolectric.buildActivity(AddFundWithSwitchActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The position page's edit link. */
    private static Intent editLink(Activity from, String query) {
        return EditFundVO.getFundEditIntent(from, Uri.parse("nt://assets/fund/edit?" + query));
    }

    @Test
    public void fundsAreAddedEditedAndDeleted() throws Exception {
        // A money fund through AddFundActivity, with the extras the product search sends.
        Bundle extras = new Bundle();
        extras.putString(AddFundActivity.Companion.getKeyName(), "余额宝");
        extras.putString(AddFundActivity.Companion.getKeyCode(), "000198");
        extras.putString(AddFundActivity.Companion.getKeyId(), "7");
        AddFundActivity money = Robolectric.buildActivity(AddFundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFundActivity.class).putExtras(extras)).setup().get();
        ((TextView) money.findViewById(R.id.amount_ev)).setText("1000");
        ((TextView) money.findViewById(R.id.cost_ev)).setText("990");
        ((CheckBox) money.findViewById(R.id.cbox_fund_switch)).setChecked(true); // and 100 a week from now
        ((TextView) money.findViewById(R.id.et_time_amount)).setText("100");
        ((TextView) money.findViewById(R.id.et_purchase_rate)).setText("0.00");
        money.findViewById(R.id.save_btn).performClick();
        LiveServer.await(money::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        EditRegularInvestActivity plan = Robolectric.buildActivity(EditRegularInvestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditRegularInvestActivity.class).putExtra("extra_reference_id", 1L)).setup().get();
        LiveServer.await(() -> plan.findViewById(R.id.tvPurchaseAmount) != null);
        assertEquals("100.00", text(plan, R.id.tvPurchaseAmount));

        // A stock fund: 500 at the unit value 2.5 is 200 shares; switched to shares, 200 are saved.
        AddFundWithSwitchActivity stock = addWithSwitch("110011");
        LiveServer.await(() -> text(stock, R.id.net_asset_value_tv).length() > 0);
        assertEquals("最新净值 2.5（2026-12-15）", text(stock, R.id.net_asset_value_tv));
        ((AmountSwitchView) stock.findViewById(R.id.view_switch_amount)).getValueText().setText("500");
        assertEquals("持有份额 200.00份", text(stock, R.id.current_value_tv));
        stock.findViewById(R.id.switch_tv).performClick();
        LiveServer.await(() -> "持有份额(份)".equals(text(stock, R.id.amount_title)));
        assertEquals("200.00 当前市值 500.00元", text(stock, R.id.amount_value) + " " + text(stock, R.id.current_value_tv));
        ((TextView) stock.findViewById(R.id.capital_et)).setText("450");
        stock.findViewById(R.id.save_btn).performClick();
        LiveServer.await(stock::isFinishing);
        assertEquals(Arrays.asList("1 000198 1000.00 1000.00 990.00 1", "2 110011 200.00 500.00 450.00 1"),
                StockRoutes.fundPositions(live.state, uid));

        // The stock fund's link opens EditStockFundActivity: 750 now, bonus reinvested.
        EditStockFundActivity e = Robolectric.buildActivity(EditStockFundActivity.class, editLink(stock,
                "type=1&id=2&marketValue=500&capital=450&netValue=2.5&time=1765800000000&productCode=110011")).setup().get();
        assertEquals("500.00 持有份额 200.00份", text(e, R.id.amount_ev) + " " + text(e, R.id.count_ev));
        ((TextView) e.findViewById(R.id.amount_ev)).setText("750");
        EditStockFundActivity.applyBonusType(e, 1, 0, 0);
        e.onMenuItemSelected(R.id.as_saveMenu);
        LiveServer.await(e::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());

        // The money fund's link opens EditFundActivity: 1,200 now; then it is deleted.
        Intent moneyLink = editLink(stock, "type=2&id=1&marketValue=1000&capital=990&netValue=1&time=12-15&productCode=000198");
        assertEquals(EditFundActivity.class.getName(), moneyLink.getComponent().getClassName());
        EditFundActivity m = Robolectric.buildActivity(EditFundActivity.class, moneyLink).setup().get();
        ((TextView) m.findViewById(R.id.amount_ev)).setText("1200");
        m.onMenuItemSelected(R.id.as_saveMenu);
        LiveServer.await(m::isFinishing);
        assertEquals(Arrays.asList("1 000198 1200.00 1200.00 990.00 1", "2 110011 300.00 750.00 450.00 2"),
                StockRoutes.fundPositions(live.state, uid));
        EditFundActivity m2 = Robolectric.buildActivity(EditFundActivity.class, moneyLink).setup().get();
        m2.findViewById(R.id.delete_iv).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        LiveServer.await(m2::isFinishing);
        assertEquals(Collections.singletonList("2 110011 300.00 750.00 450.00 2"), StockRoutes.fundPositions(live.state, uid));
    }

    @Test
    public void anEmptyValueKeepsTheScreenOpen() throws Exception {
        Bundle extras = new Bundle();
        extras.putString(AddFundActivity.Companion.getKeyName(), "余额宝");
        extras.putString(AddFundActivity.Companion.getKeyCode(), "000198");
        AddFundActivity a = Robolectric.buildActivity(AddFundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFundActivity.class).putExtras(extras)).setup().get();
        a.findViewById(R.id.save_btn).performClick();
        ((TextView) a.findViewById(R.id.amount_ev)).setText("1000");
        ((CheckBox) a.findViewById(R.id.cbox_fund_switch)).setChecked(true); // the periodic amount left empty
        a.findViewById(R.id.save_btn).performClick();
        assertFalse(a.isFinishing());
    }

    @Test
    public void aFundWithoutUnitValueClosesTheScreen() throws Exception {
        AddFundWithSwitchActivity a = addWithSwitch("999999");
        LiveServer.await(a::isFinishing);
        assertEquals("No unit value for this fund.", ShadowToast.getTextOfLatestToast());
        assertTrue(StockRoutes.fundPositions(live.state, uid).isEmpty());
    }
}
