package com.finance.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.finance.asset.presentation.detail.AssetDetailActivity;
import com.jalvotra.moneymgr.accounts.ServerUser;
import com.lanrovan.android.FinanceAssetNeutronService;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;

import moneyserver.FinanceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DetailItem;
import unnamed.NeutronRequest;

/** A product's holdings (opened through the asset Neutron service with a route's title and address) come from the server; a route without a product shows why nothing came. */
@RunWith(RobolectricTestRunner.class)
public class AssetDetailTest extends ServerUser {

    private AssetDetailActivity open(String fromUrl) {
        Bundle params = new Bundle();
        params.putString("title", "理财金");
        Intent intent = TransactionRecordTest.routed(host ->
                new FinanceAssetNeutronService().gotoAssetDetail(host, new NeutronRequest(params, null, fromUrl), null));
        return Robolectric.buildActivity(AssetDetailActivity.class, intent).setup().get();
    }

    private static String texts(MultiTypeAdapter adapter) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            DetailItem item = (DetailItem) adapter.getItem(i);
            sb.append(item.title).append('|').append(item.value).append('|').append(item.note).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void holdingsOfTheProductShowWithTheirSums() throws Exception {
        FinanceData data = FinanceData.of(state);
        data.addPosition(uid, 203, "Cash Plus A", 150000, 21, 1250, FinanceData.DONE);
        data.addPosition(uid, 203, "Cash Plus B", 2550, 1, -30, FinanceData.PROCESSING);
        data.addPosition(uid, 7, "Other Fund", 99900, 5, 5, FinanceData.DONE);
        AssetDetailActivity act = open("nt://sdk-finance-asset/open-asset-detail?id=203&type=2");
        RecyclerView list = (RecyclerView) act.findViewById(com.sdkfinanceasset.R.id.recyclerView);
        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        assertTrue(waitFor(() -> adapter.getItemCount() == 5));
        String shown = texts(adapter);
        assertTrue(shown, shown.startsWith("持有金额(元)|1,525.50|昨日收益 +0.22　累计收益 +12.20"));
        assertTrue(shown, shown.contains("1 笔交易确认中") && shown.contains("Cash Plus B|25.50|收益 -0.30 · 处理中")
                && shown.contains("共 2 笔持仓") && !shown.contains("Other Fund"));
        assertTrue(shows(act.getWindow().getDecorView(), "理财金"));
    }

    @Test
    public void routeWithoutAProductShowsTheServersReason() throws Exception {
        AssetDetailActivity act = open("nt://sdk-finance-asset/open-asset-detail?type=2");
        MultiTypeAdapter adapter = (MultiTypeAdapter) ((RecyclerView) act.findViewById(com.sdkfinanceasset.R.id.recyclerView)).getAdapter();
        assertTrue(waitFor(() -> adapter.getItemCount() == 1));
        assertEquals("加载失败：400 No such product|null|null\n", texts(adapter));
    }
}
