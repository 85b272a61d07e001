package com.jalvotra.moneymgr.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.app.act.AccountDetailActivity_;
import com.jalvotra.moneymgr.app.act.AccountEditActivity_;
import com.lanrovan.csw.protocols.vo.NbkAccount;

import moneyserver.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.MessagePack;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.AppGlobals;
import unnamed.ScheduleItem;

/** The credit-card reminder switch reaches the server; a failure keeps the screen open. */
@RunWith(RobolectricTestRunner.class)
public class AccountEditTest extends ServerUser {

    /** The edit screen as the card detail's title-bar button opens it. */
    private AccountEditActivity_ openEdit(long card) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("EKHeaderID", card);
        intent.setClassName("com.jalvotra.moneymgr", AccountDetailActivity_.class.getName());
        AccountDetailActivity_ detail = Robolectric.buildActivity(AccountDetailActivity_.class, intent).setup().get();
        assertTrue(waitFor(() -> shows(detail.getWindow().getDecorView(), "Bank Three4321")));
        detail.onOptionSelected(unnamed.R.id.menu_id_view_account);
        List<ScheduleItem> actions = AppGlobals.getDatabaseHelper().getDaoSession().getUserActionLogDao().loadAll();
        assertEquals(2154, actions.get(actions.size() - 1).getRepeatType()); // DetailClickEdit
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(AccountEditActivity_.class.getName(), edit.getComponent().getClassName());
        NbkAccount sent = new MessagePack().read(edit.getByteArrayExtra("accountByte"), NbkAccount.class);
        assertEquals(card, sent.mId);
        return Robolectric.buildActivity(AccountEditActivity_.class, edit).setup().get();
    }

    @Test
    public void switchingTheReminderOnIsSaved() throws Exception {
        Accounts.addDebitCard(state, uid, 1, "Bank One", "8765", 100);
        long card = Accounts.addCreditCard(state, uid, 3, "Bank Three", "4321", 5_000_000, 10_000, 5, 25);
        AccountEditActivity_ edit = openEdit(card);
        edit.findViewById(R.id.voice_setting).performClick();
        edit.saveAccount();
        assertTrue(waitFor(edit::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(Boolean.TRUE, Accounts.remindOf(state, uid, card));
    }

    @Test
    public void anAccountGoneFromTheServerKeepsTheScreenWithItsMessage() throws Exception {
        long card = Accounts.addCreditCard(state, uid, 3, "Bank Three", "4321", 5_000_000, 10_000, 5, 25);
        AccountEditActivity_ edit = openEdit(card);
        Accounts.removeAccount(state, uid, card);
        edit.findViewById(R.id.voice_setting).performClick();
        edit.saveAccount();
        assertTrue(waitFor(() -> "No such account.".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(edit.isFinishing());
    }
}
