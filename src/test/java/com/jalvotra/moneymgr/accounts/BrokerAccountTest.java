package com.jalvotra.moneymgr.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.jalvotra.moneymgr.app.act.BrokerAccountDetailActivity_;
import com.jalvotra.moneymgr.app.act.MainActivity_;
import com.jalvotra.moneymgr.app.act.StockPositionActivity_;
import com.jalvotra.moneymgr.ui.view.FragmentTabHost;

import moneyserver.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.QuoteSite;

/** A broker account from the accounts tab, its holdings, one stock. */
@RunWith(RobolectricTestRunner.class)
public class BrokerAccountTest extends ServerUser {

    static void clickRow(View inRow) {
        View v = inRow;
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        list.performItemClick(v, list.getPositionForView(v), 0);
    }

    @Test
    public void brokerAccountShowsItsStocksAndAStockItsDetail() throws Exception {
        long broker = Accounts.addBrokerAccount(state, uid, "B01", "Broker One", "880012", 100_000);
        Accounts.addStock(state, uid, broker, "600001", "1", "Stock A", 200, 1_000, 1_250);
        Accounts.addStock(state, uid, broker, "000002", "2", "Stock B", 100, 2_000, 1_900);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tabAccounts");
        View root = main.getWindow().getDecorView();
        // Cash 1000.00 + 2500.00 + 1900.00 in stocks.
        assertTrue(waitFor(() -> shows(root, "Broker One", "5400.00")));
        clickRow(find(root, "Broker One"));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BrokerAccountDetailActivity_.class.getName(), detail.getComponent().getClassName());

        BrokerAccountDetailActivity_ act = Robolectric.buildActivity(BrokerAccountDetailActivity_.class, detail).setup().get();
        View screen = act.getWindow().getDecorView();
        // Both stocks, and the cash as a current holding.
        assertTrue(waitFor(() -> shows(screen, "Stock A", "Stock B", "2500.00", "1900.00", "1000.00")));

        QuoteSite.set(server.getBaseUrl());
        clickRow(find(screen, "Stock A"));
        Intent stock = shadowOf(act).getNextStartedActivity();
        assertEquals(StockPositionActivity_.class.getName(), stock.getComponent().getClassName());
        StockPositionActivity_ sp = Robolectric.buildActivity(StockPositionActivity_.class, stock).setup().get();
        View page = sp.getWindow().getDecorView();
        // Gain 200 x (12.50 - 10.00), cost price, shares.
        assertTrue(waitFor(() -> shows(page, "Stock A", "2500.00", "+500.00 (+25.00%)", "10.00", "200")));
        WebView web = findWeb(page);
        assertEquals(server.getBaseUrl() + "/quote/#/detail/600001.1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void refreshingIsRefusedWithTheServersMessage() throws Exception {
        long broker = Accounts.addBrokerAccount(state, uid, "B01", "Broker One", "880012", 100_000);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tabAccounts");
        View root = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(root, "Broker One")));
        clickRow(find(root, "Broker One"));
        BrokerAccountDetailActivity_ act = Robolectric.buildActivity(BrokerAccountDetailActivity_.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> shows(act.getWindow().getDecorView(), "1000.00")));
        act.onPullDownToRefresh(null);
        assertTrue(waitFor(() -> "The broker cannot be reached from this server.".equals(ShadowToast.getTextOfLatestToast())));
    }

    static WebView findWeb(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWeb(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
