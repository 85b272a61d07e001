package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.AddMoneyFundPurchaseActivity;
import com.lanrovan.sdk.assets.app.view.activity.AddMoneyFundRedeemActivity;
import com.lanrovan.sdk.assets.app.view.activity.AddRegularInvestActivity;
import com.lanrovan.sdk.assets.app.view.activity.AddStockFundPurchaseActivity;
import com.lanrovan.sdk.assets.app.view.activity.EditMoneyFundPurchaseActivity;
import com.lanrovan.sdk.assets.app.view.activity.FundTransactionsActivity;
import com.lanrovan.sdk.assets.app.vo.FundVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.CacheUtils;

/** A money fund's purchases recorded, listed by month, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FundTransactionsTest {
    private LiveServer live;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
        LiveServer.register("13800000633", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    /** The fund as the redeem link hands it on: position 5, a money fund (type 2), its code. */
    private static Intent fundIntent(Class<?> screen) {
        FundVO fund = new FundVO();
        fund.setId(5);
        fund.setType(2);
        fund.setFundCode("000198");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        CacheUtils.putToIntent(intent, fund, "fund");
        return intent;
    }

    private static String rows(ListView list) {
        ListAdapter a = list.getAdapter();
        StringBuilder b = new StringBuilder();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View v = a.getView(i, null, list);
            TextView t = v.findViewById(R.id.tvName);
            b.append(t != null ? t.getText() : "#").append('|');
        }
        return b.toString();
    }

    @Test
    public void purchasesAreListedEditedAndDeleted() throws Exception {
        AddMoneyFundPurchaseActivity add = Robolectric.buildActivity(AddMoneyFundPurchaseActivity.class,
                fundIntent(AddMoneyFundPurchaseActivity.class)).setup().get();
        TextView amount = add.findViewById(R.id.tvPurchaseAmount);
        amount.setText("1000");
        add.findViewById(R.id.btnRecordAgain).performClick();
        LiveServer.await(() -> "0.00".equals(amount.getText().toString()));
        amount.setText("500");
        add.findViewById(R.id.btnSave).performClick();
        LiveServer.await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        org.robolectric.android.controller.ActivityController<FundTransactionsActivity> c =
                Robolectric.buildActivity(FundTransactionsActivity.class, fundIntent(FundTransactionsActivity.class)).setup();
        FundTransactionsActivity list = c.get();
        ListView lv = list.findViewById(R.id.lvFundTransactions);
        LiveServer.await(() -> lv.getAdapter().getCount() == 3);
        String shown = rows(lv);
        assertTrue(shown, shown.matches("#\\|申购  \\d{4}-\\d\\d-\\d\\d  500\\.00\\|申购  \\d{4}-\\d\\d-\\d\\d  1,000\\.00\\|"));

        lv.getAdapter().getView(2, null, lv).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(EditMoneyFundPurchaseActivity.class.getName(), editIntent.getComponent().getClassName());
        EditMoneyFundPurchaseActivity edit = Robolectric.buildActivity(EditMoneyFundPurchaseActivity.class, editIntent).setup().get();
        ((TextView) edit.findViewById(R.id.tvAmount)).setText("800");
        edit.onMenuItemSelected(R.id.as_saveMenu);
        LiveServer.await(edit::isFinishing);
        assertEquals(100, shadowOf(edit).getResultCode());

        c.pause().resume(); // back from the editor
        LiveServer.await(() -> rows(lv).contains("800.00"));
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.tvDel).performClick();
        LiveServer.await(() -> lv.getAdapter().getCount() == 2);
        assertTrue(rows(lv), rows(lv).endsWith("800.00|"));
    }

    @Test
    public void aRedemptionOverWhatIsHeldRedeemsAllOnceConfirmed() throws Exception {
        AddMoneyFundPurchaseActivity add = Robolectric.buildActivity(AddMoneyFundPurchaseActivity.class,
                fundIntent(AddMoneyFundPurchaseActivity.class)).setup().get();
        ((TextView) add.findViewById(R.id.tvPurchaseAmount)).setText("1000");
        add.findViewById(R.id.btnSave).performClick();
        LiveServer.await(add::isFinishing);

        Intent intent = fundIntent(AddMoneyFundRedeemActivity.class).putExtra("redeemAmount", "1000");
        AddMoneyFundRedeemActivity redeem = Robolectric.buildActivity(AddMoneyFundRedeemActivity.class, intent).setup().get();
        ((TextView) redeem.findViewById(R.id.tvRedeemAmount)).setText("1200");
        redeem.findViewById(R.id.btnSave).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        LiveServer.await(redeem::isFinishing);

        ListView lv = Robolectric.buildActivity(FundTransactionsActivity.class, fundIntent(FundTransactionsActivity.class))
                .setup().get().findViewById(R.id.lvFundTransactions);
        LiveServer.await(() -> lv.getAdapter().getCount() == 3);
        assertTrue(rows(lv), rows(lv).matches("#\\|赎回  [-0-9]+  1,000\\.00\\|申购  [-0-9]+  1,000\\.00\\|"));

        // nothing is left: the server refuses a further redemption
        AddMoneyFundRedeemActivity again = Robolectric.buildActivity(AddMoneyFundRedeemActivity.class,
                fundIntent(AddMoneyFundRedeemActivity.class)).setup().get();
        ((TextView) again.findViewById(R.id.tvRedeemAmount)).setText("10");
        ShadowToast.reset();
        again.findViewById(R.id.btnSave).performClick();
        LiveServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Only 0.00 shares are held.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStockFundPurchaseInSharesIsListed() throws Exception {
        FundVO fund = new FundVO();
        fund.setId(7);
        fund.setType(1);
        fund.setFundCode("110022");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddStockFundPurchaseActivity.class);
        CacheUtils.putToIntent(intent, fund, "fund");
        AddStockFundPurchaseActivity add = Robolectric.buildActivity(AddStockFundPurchaseActivity.class, intent).setup().get();
        ((com.lanrovan.sdk.assets.app.view.component.AmountSwitchView) add.findViewById(R.id.viewSwitchAmount)).getValueText().setText("100.5");
        add.findViewById(R.id.btnSave).performClick();
        LiveServer.await(add::isFinishing);

        Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), FundTransactionsActivity.class);
        CacheUtils.putToIntent(listIntent, fund, "fund");
        ListView lv = Robolectric.buildActivity(FundTransactionsActivity.class, listIntent).setup().get().findViewById(R.id.lvFundTransactions);
        LiveServer.await(() -> lv.getAdapter().getCount() == 2);
        assertTrue(rows(lv), rows(lv).matches("#\\|申购  [-0-9]+  100\\.50份\\|"));
    }

    @Test
    public void aMonthlyRegularInvestmentIsStarted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRegularInvestActivity.class).putExtra("extra_fund_id", 5);
        AddRegularInvestActivity add = Robolectric.buildActivity(AddRegularInvestActivity.class, intent).setup().get();
        ((TextView) add.findViewById(R.id.tvPurchaseAmount)).setText("3000");
        add.findViewById(R.id.llFrequency).performClick();
        ListView options = (ListView) ((android.view.ViewGroup) add.findViewById(R.id.popupFrame)).getChildAt(0);
        options.performItemClick(null, 2, 2); // monthly
        assertEquals("每月", ((TextView) add.findViewById(R.id.tvFrequency)).getText().toString());
        add.findViewById(R.id.btnSave).performClick();
        LiveServer.await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals(add.getString(R.string.as_save_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPurchaseOfNothingIsRefusedOnTheScreen() throws Exception {
        AddMoneyFundPurchaseActivity add = Robolectric.buildActivity(AddMoneyFundPurchaseActivity.class,
                fundIntent(AddMoneyFundPurchaseActivity.class)).setup().get();
        add.findViewById(R.id.btnSave).performClick();
        assertEquals(add.getString(R.string.as_input_amount_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
    }
}
