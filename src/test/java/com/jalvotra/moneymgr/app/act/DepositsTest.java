package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import android.support.v4.view.ViewPager;

import com.lanrovan.sdk.assets.app.view.activity.BankDemandDetailActivity;
import com.lanrovan.sdk.assets.app.view.activity.BankDemandEditActivity;
import com.lanrovan.sdk.assets.app.view.activity.BankRegularActivity;
import com.lanrovan.sdk.assets.app.view.activity.BankRegularDetailActivity;
import com.lanrovan.sdk.assets.app.view.activity.EditBankRegularDetailActivity;
import com.lanrovan.sdk.assets.app.view.fragment.BankRegularFragment;
import com.lanrovan.sdk.assets.app.view.fragment.DepositsFragment;
import com.lanrovan.sdk.assets.data.entity.CurrentManualAssets;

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

/** Bank deposits, regular and demand, added from a bank's page and kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class DepositsTest {
    private LiveServer live;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
        LiveServer.register("13800000641", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void setText(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The page of the given class in a tab activity. */
    static View page(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getName());
    }

    /** A bank's deposit page, opened as the bank list opens it. */
    private static BankRegularActivity bank(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankRegularActivity.class);
        intent.putExtra(BankRegularFragment.Companion.getKEY_BANK_ID(), "3");
        intent.putExtra(BankRegularFragment.Companion.getKEY_BANK_NAME(), name);
        return Robolectric.buildActivity(BankRegularActivity.class, intent).setup().get();
    }

    /** The rows of the assets home (the newer assets tab), one "|"-joined string per row. */
    static String homeRows(String waitFor) throws InterruptedException {
        AssetsTabTest.Host host = Robolectric.buildActivity(AssetsTabTest.Host.class).setup().get();
        com.jalvotra.moneymgr.app.fragment.TabAssetsFragment tab = new com.jalvotra.moneymgr.app.fragment.TabAssetsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        StringBuilder out = new StringBuilder();
        LiveServer.await(() -> {
            out.setLength(0);
            android.widget.ListView list = (android.widget.ListView) tab.getView().findViewById(R.id.rvMyAssetsItem);
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                texts(list.getAdapter().getView(i, null, list), out);
                out.append('\n');
            }
            return out.indexOf(waitFor) >= 0;
        });
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static BankRegularDetailActivity regularDetail(long id) throws InterruptedException {
        ShadowToast.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankRegularDetailActivity.class);
        intent.putExtra(BankRegularDetailActivity.bankIdKey, (int) id);
        intent.putExtra(BankRegularDetailActivity.bankTitleKey, "Cedar Bank");
        BankRegularDetailActivity d = Robolectric.buildActivity(BankRegularDetailActivity.class, intent).setup().get();
        LiveServer.await(() -> text(d.getWindow().getDecorView(), R.id.tvValue).length() > 0 || ShadowToast.getLatestToast() != null);
        return d;
    }

    @Test
    public void aRegularDepositEarnsItsRateUntilEditedAndDeleted() throws Exception {
        BankRegularActivity a = bank("Cedar Bank");
        View regular = page(a, BankRegularFragment.class);
        LiveServer.await(() -> text(regular, R.id.rate_et).equals("0.00"));
        regular.findViewById(R.id.llBeginTimeTv).performClick();
        DatePicker picker = (DatePicker) ((ViewGroup) regular.findViewById(R.id.popupFrame)).getChildAt(0);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_YEAR, -30);
        setText(regular, R.id.rate_et, "");
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        LiveServer.await(() -> text(regular, R.id.rate_et).equals("0.00"));
        setText(regular, R.id.capital_et, "36500");
        setText(regular, R.id.rate_et, "2");
        regular.findViewById(R.id.save_tv).performClick();
        LiveServer.await(a::isFinishing);

        // 36,500.00 at 2% a year for 30 days
        BankRegularDetailActivity d = regularDetail(1);
        View dv = d.getWindow().getDecorView();
        assertEquals("60.00", text(dv, R.id.tvValue));
        assertEquals("36500.00", text(dv, R.id.tvTotalValue));
        assertEquals("3个月", text(dv, R.id.tvDeadline));
        assertEquals("2.00%", text(dv, R.id.tvExpectInterestRate));
        String home = homeRows("Cedar Bank 3个月");
        assertTrue(home, home.contains("定期存款|"));
        assertTrue(home, home.contains("Cedar Bank 3个月|36,560.00|+60.00|"));

        d.onMenuItemSelected(R.id.as_editMenu);
        Intent editIntent = shadowOf(d).getNextStartedActivity();
        EditBankRegularDetailActivity e = Robolectric.buildActivity(EditBankRegularDetailActivity.class, editIntent).setup().get();
        assertEquals("36500.00", text(e.getWindow().getDecorView(), R.id.etAmount));
        setText(e.getWindow().getDecorView(), R.id.etAmount, "73000");
        e.onMenuItemSelected(R.id.as_saveMenu);
        LiveServer.await(e::isFinishing);
        assertEquals(100, shadowOf(e).getResultCode());
        assertEquals("120.00", text(regularDetail(1).getWindow().getDecorView(), R.id.tvValue));

        EditBankRegularDetailActivity del = Robolectric.buildActivity(EditBankRegularDetailActivity.class, editIntent).setup().get();
        del.findViewById(R.id.delete_iv).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LiveServer.await(del::isFinishing);
        assertEquals(101, shadowOf(del).getResultCode());
        ShadowToast.reset();
        regularDetail(1);
        assertEquals("No such deposit.", ShadowToast.getTextOfLatestToast());
    }

    /** A demand holding's detail, as the assets list opens it. */
    static <A extends android.app.Activity> A demandDetail(Class<A> type, long id) throws InterruptedException {
        ShadowToast.reset();
        CurrentManualAssets key = new CurrentManualAssets();
        key.setId(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        CacheUtils.putToIntent(intent, key, "CurrentManualAssets");
        A d = Robolectric.buildActivity(type, intent).setup().get();
        LiveServer.await(() -> text(d.getWindow().getDecorView(), R.id.tvValue).length() > 0 || ShadowToast.getLatestToast() != null);
        return d;
    }

    @Test
    public void aDemandDepositIsShownEditedAndDeleted() throws Exception {
        BankRegularActivity a = bank("Cedar Bank");
        ((ViewPager) a.findViewById(R.id.vpContent)).setCurrentItem(1);
        View demand = page(a, DepositsFragment.class);
        setText(demand, R.id.balance_et, "5000");
        demand.findViewById(R.id.save_tv).performClick();
        LiveServer.await(a::isFinishing);

        BankDemandDetailActivity d = demandDetail(BankDemandDetailActivity.class, 1);
        assertEquals("5,000.00", text(d.getWindow().getDecorView(), R.id.tvValue));
        assertEquals("Cedar Bank活期", d.getActionBarView().getTitle().toString());
        assertTrue(d.findViewById(R.id.as_editMenu).isShown());
        d.findViewById(R.id.as_editMenu).performClick();
        Intent editIntent = shadowOf(d).getNextStartedActivity();
        BankDemandEditActivity e = Robolectric.buildActivity(BankDemandEditActivity.class, editIntent).setup().get();
        setText(e.getWindow().getDecorView(), R.id.tvAmount, "6000");
        e.onMenuItemSelected(R.id.as_saveMenu);
        LiveServer.await(e::isFinishing);
        assertEquals(100, shadowOf(e).getResultCode());
        assertEquals("6,000.00", text(demandDetail(BankDemandDetailActivity.class, 1).getWindow().getDecorView(), R.id.tvValue));

        BankDemandEditActivity del = Robolectric.buildActivity(BankDemandEditActivity.class, editIntent).setup().get();
        del.findViewById(R.id.delete_iv).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LiveServer.await(del::isFinishing);
        assertEquals(101, shadowOf(del).getResultCode());
    }

    @Test
    public void aClearedAmountIsNotSavedOnEitherPage() throws Exception {
        BankRegularActivity a = bank("Cedar Bank");
        View regular = page(a, BankRegularFragment.class);
        setText(regular, R.id.capital_et, "");
        regular.findViewById(R.id.save_tv).performClick();
        ((ViewPager) a.findViewById(R.id.vpContent)).setCurrentItem(1);
        View demand = page(a, DepositsFragment.class);
        setText(demand, R.id.balance_et, "");
        demand.findViewById(R.id.save_tv).performClick();
        assertFalse(a.isFinishing());
    }

    @Test
    public void anEmptyAmountIsRefusedOnTheEditScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditBankRegularDetailActivity.class);
        intent.putExtra(EditBankRegularDetailActivity.Companion.getIdKey(), "1");
        EditBankRegularDetailActivity e = Robolectric.buildActivity(EditBankRegularDetailActivity.class, intent).setup().get();
        e.onMenuItemSelected(R.id.as_saveMenu);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.as_capital_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());
    }

    @Test
    public void aFailedLoadIsShown() throws Exception {
        live.stop();
        BankRegularDetailActivity d = regularDetail(1);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(d.isFinishing());
        live = new LiveServer();
    }
}
