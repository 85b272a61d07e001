package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotra.moneymgr.app.fragment.TabAssetsFragment;
import com.lanrovan.sdk.assets.app.view.component.MoneyHomeListView;
import com.lanrovan.sdk.assets.app.view.fragment.HomeLogoutFragment;
import com.lanrovan.sdk.assets.data.entity.BankFinanceAssets;
import com.lanrovan.sdk.assets.data.entity.EquityReitsAssets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AssetsApi;
import unnamed.AssetsManager;
import unnamed.ParentContainer;

/** The newer main container's assets tab, over the user's manual assets on the server. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTabTest {
    /** A host as the newer tabs expect: the app's bean activity, showing their toasts. */
    public static class Host extends BeanFragmentActivity implements ParentContainer {
        @Override
        public void showToast(int messageId) {
            Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showToast(String message) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showToast(int messageId, boolean longDuration) {
            showToast(messageId);
        }

        @Override
        public void showToast(String message, boolean longDuration) {
            showToast(message);
        }
    }

    private LiveServer live;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    private static TabAssetsFragment openTab() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TabAssetsFragment tab = new TabAssetsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** The texts of every row of the home's list, one string per row. */
    private static String rows(TabAssetsFragment tab) {
        MoneyHomeListView list = (MoneyHomeListView) tab.getView().findViewById(com.lanrovan.sdk.assets.R.id.rvMyAssetsItem);
        ListAdapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            texts(adapter.getView(i, null, list), out);
            out.append('\n');
        }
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

    private static void post(String path, Object body) throws InterruptedException {
        boolean[] done = {false};
        AssetsManager.getInstance().getApi().post(path, body, Object.class, r -> done[0] = true, e -> done[0] = true);
        LiveServer.await(() -> done[0]);
    }

    private static void addAssets() throws InterruptedException {
        BankFinanceAssets bank = new BankFinanceAssets();
        bank.name = "Wealth A";
        bank.capital = 100000;
        post(AssetsApi.ADD_BANK_FINANCE, bank);
        EquityReitsAssets reit = new EquityReitsAssets();
        reit.name = "REIT Y";
        reit.money = 120000;
        reit.amount = "100000";
        post(AssetsApi.ADD_EQUITY_REITS, reit);
    }

    @Test
    public void signedOutTheTabShowsTheLoggedOutHome() {
        TabAssetsFragment tab = openTab();
        assertNotNull(tab.getChildFragmentManager().findFragmentByTag(HomeLogoutFragment.TAG));
        assertNull(tab.getChildFragmentManager().findFragmentByTag("mMyAssetsFragment"));
    }

    @Test
    public void signedInTheTabListsTheManualAssetsWithTotals() throws Exception {
        LiveServer.register("13800000611", "secret1");
        addAssets();
        TabAssetsFragment tab = openTab();
        assertNull(tab.getChildFragmentManager().findFragmentByTag(HomeLogoutFragment.TAG));
        LiveServer.await(() -> rows(tab).contains("REIT Y"));
        String rows = rows(tab);
        assertTrue(rows, rows.startsWith("总资产(元)|2,200.00|"));
        assertTrue(rows, rows.contains("持有收益 +200.00|2项资产|"));
        assertTrue(rows, rows.contains("银行理财|"));
        assertTrue(rows, rows.contains("Wealth A|1,000.00|0.00|0.00%|"));
        assertTrue(rows, rows.contains("REIT Y|1,200.00|+200.00|20.00%|"));
    }

    @Test
    public void aDeletedAssetLeavesTheListAndAStaleDeleteIsRefused() throws Exception {
        LiveServer.register("13800000612", "secret1");
        addAssets();
        TabAssetsFragment tab = openTab();
        LiveServer.await(() -> rows(tab).contains("REIT Y"));
        MoneyHomeListView list = (MoneyHomeListView) tab.getView().findViewById(com.lanrovan.sdk.assets.R.id.rvMyAssetsItem);
        int last = list.getAdapter().getCount() - 1;
        View reitRow = list.getAdapter().getView(last, null, list);
        reitRow.findViewById(com.lanrovan.sdk.assets.R.id.tvDel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LiveServer.await(() -> !rows(tab).contains("REIT Y"));
        assertTrue(rows(tab), rows(tab).startsWith("总资产(元)|1,000.00|"));
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());

        reitRow.findViewById(com.lanrovan.sdk.assets.R.id.tvDel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LiveServer.await(() -> "No such asset.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No such asset.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheTabTakesItsListOffTheSdkBus() throws Exception {
        LiveServer.register("13800000617", "secret1");
        TabAssetsFragment tab = openTab();
        MoneyHomeListView list = (MoneyHomeListView) tab.getView().findViewById(com.lanrovan.sdk.assets.R.id.rvMyAssetsItem);
        Object source = ReflectionHelpers.getField(list.getAdapter(), "sourceAdapter");
        assertTrue(AssetsManager.getInstance().getEventBus().isRegistered(source));
        tab.getFragmentManager().beginTransaction().remove(tab).commitNow();
        assertFalse(AssetsManager.getInstance().getEventBus().isRegistered(source));
    }
}
