package com.jalvotra.moneymgr.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.jalvotra.moneymgr.app.act.FuyouRepayActivity_;
import com.jalvotra.moneymgr.app.act.RepayExplainActivity_;

import moneyserver.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppGlobals;

/** Opened from the repay screen's title-bar item, the supported repay banks come from the server into the local database and the two grids. */
@RunWith(RobolectricTestRunner.class)
public class RepayBanksTest extends ServerUser {

    @Test
    public void banksFromTheServerAreStoredAndShownInTheirGrid() throws Exception {
        Accounts.addRepayBank(state, 1, "Bank One", "BO");
        Accounts.addRepayBank(state, 2, "Bank Two", "BT");
        Accounts.addRepayBank(state, 9, "Bank Nine", "BN");
        Accounts.addRepayBank(state, 40, "Bank Forty", "BF"); // in neither grid's id list
        // The repay screen's title-bar item opens this screen.
        long card = Accounts.addCreditCard(state, uid, 3, "Bank Three", "4321", 5_000_000, 123_456, 5, 25);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuyouRepayActivity_.class).putExtra("accountID", card);
        FuyouRepayActivity_ repay = Robolectric.buildActivity(FuyouRepayActivity_.class, intent).setup().get();
        assertEquals(View.VISIBLE, repay.findViewById(unnamed.R.id.rightText).getVisibility());
        repay.findViewById(unnamed.R.id.rightText).performClick();
        Intent opened = shadowOf(repay).getNextStartedActivity();
        assertEquals(RepayExplainActivity_.class.getName(), opened.getComponent().getClassName());
        RepayExplainActivity_ act = Robolectric.buildActivity(RepayExplainActivity_.class, opened).setup().get();
        View screen = act.getWindow().getDecorView();
        GridView primary = (GridView) act.findViewById(unnamed.R.id.banks_primary);
        GridView secondary = (GridView) act.findViewById(unnamed.R.id.banks_secondary);
        assertTrue(waitFor(() -> primary.getAdapter().getCount() == 3 && secondary.getAdapter().getCount() == 1));
        assertTrue(shows(screen, "Bank One", "Bank Two", "Bank Nine"));
        assertEquals(6, AppGlobals.getComponent().getSessionManager().getDaoSession().getBankDao().count());

        // Opened again: the stored banks show, and the server answers "not modified".
        RepayExplainActivity_ again = Robolectric.buildActivity(RepayExplainActivity_.class).setup().get();
        GridView stored = (GridView) again.findViewById(unnamed.R.id.banks_primary);
        assertTrue(waitFor(() -> stored.getAdapter().getCount() == 3));
        again.findViewById(unnamed.R.id.leftText).performClick();
        assertTrue(again.isFinishing());
    }
}
