package com.finance.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.finance.asset.presentation.main.AssetFragment;
import com.jalvotra.moneymgr.accounts.ServerUser;
import com.lanrovan.android.FinanceAssetNeutronService;
import com.lanrovan.android.RouteFragmentActivity;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.sdkfinanceasset.R;

import moneyserver.FinanceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AssetHeaderItem;
import unnamed.DetailItem;

/** The asset list (opened through the asset Neutron service) shows the totals and each holding; the eye masks the total. */
@RunWith(RobolectricTestRunner.class)
public class AssetTest extends ServerUser {

    @Test
    public void holdingsAndTotalsShowAndTheTotalCanBeMasked() throws Exception {
        FinanceData data = FinanceData.of(state);
        data.addPosition(uid, 203, "Cash Plus A", 150000, 21, 1250, FinanceData.DONE);
        data.addPosition(uid, 7, "Growth Fund", 2550, 1, -30, FinanceData.PROCESSING);
        FragmentActivity page = Robolectric.buildActivity(RouteFragmentActivity.class,
                TransactionRecordTest.routed(host -> new FinanceAssetNeutronService().gotoAsset(host, null, null))).setup().get();
        AssetFragment assets = (AssetFragment) page.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = (RecyclerView) assets.getView().findViewById(R.id.recyclerView);
        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        assertTrue(waitFor(() -> adapter.getItemCount() == 4));
        assertTrue(adapter.getItem(0) instanceof AssetHeaderItem);
        assertEquals("1525.50", AssetHeaderItem.INSTANCE.getTotalText());
        assertEquals("Growth Fund", ((DetailItem) adapter.getItem(2)).title);
        assertEquals("共 2 项资产", ((DetailItem) adapter.getItem(3)).title);
        TextView title = (TextView) assets.getView().findViewById(R.id.tvHeaderTotalAssets);
        assertEquals("总资产 1525.50 元", title.getText().toString());

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivHideAccount).performClick();
        assertEquals("总资产 * * * *", title.getText().toString());
        assertTrue(AssetFragment.securityMode);
        assets.onHideAccountClick(); // and back, for the tests after this one
    }
}
