package com.finance.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.finance.shelf.presentation.ShelfFragment;
import com.jalvotra.moneymgr.accounts.ServerUser;
import com.lanrovan.android.FinanceShelfNeutronService;
import com.lanrovan.android.RouteFragmentActivity;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;

import moneyserver.FinanceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CountDownItem;
import unnamed.DetailItem;
import unnamed.NeutronRequest;

/** The shelf (opened through the shelf Neutron service) lists the server's products; one not yet open counts down, then opens. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest extends ServerUser {

    @Test
    public void productsShowAndACountdownEndsInAReload() throws Exception {
        FinanceData data = FinanceData.of(state);
        data.addProduct("Cash Plus", "3.20%", "随存随取", 0);
        data.addProduct("Fixed 90", "4.50%", "90天", 8000);
        Bundle params = new Bundle();
        params.putString("param", "home");
        Intent route = TransactionRecordTest.routed(host ->
                new FinanceShelfNeutronService().gotoShelf(host, new NeutronRequest(params, null, "nt://sdk-finance-shelf/open-shelf"), null));
        FragmentActivity page = Robolectric.buildActivity(RouteFragmentActivity.class, route).setup().get();
        ShelfFragment shelf = (ShelfFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertEquals("home", shelf.getPageParam());
        MultiTypeAdapter adapter = (MultiTypeAdapter) ((RecyclerView) shelf.getView().findViewById(com.sdkfinanceshelf.R.id.recyclerView)).getAdapter();
        assertTrue(waitFor(() -> adapter.getItemCount() == 4));
        assertEquals("精选理财", ((DetailItem) adapter.getItem(0)).title);
        assertEquals("Cash Plus", ((DetailItem) adapter.getItem(1)).title);
        assertTrue(adapter.getItem(2) instanceof CountDownItem);
        assertEquals("理财有风险，投资需谨慎", ((DetailItem) adapter.getItem(3)).title);
        // the countdown passes the start, and the shelf loads again: the product is open
        assertTrue(waitFor(() -> adapter.getItemCount() == 4 && !(adapter.getItem(2) instanceof CountDownItem)));
        assertEquals("预期年化 4.50%", ((DetailItem) adapter.getItem(2)).value.toString());
    }
}
