package com.jalvotra.moneymgr.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity_;
import com.jalvotra.moneymgr.app.act.FuyouRepayActivity_;

import moneyserver.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.InfoDialog;
import unnamed.PasswordInputDialog;
import unnamed.R;

/** Repaying a credit card from its detail screen; the payment provider's leg answers "not paid". */
@RunWith(RobolectricTestRunner.class)
public class RepayTest extends ServerUser {

    private FuyouRepayActivity_ openForm() throws Exception {
        Accounts.addDebitCard(state, uid, 1, "Bank One", "8765", 500_000);
        long card = Accounts.addCreditCard(state, uid, 3, "Bank Three", "4321", 5_000_000, 123_456, 5, 25);
        // The card's detail screen; its repay button opens the form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountDetailActivity_.class);
        intent.putExtra("EKHeaderID", card);
        AccountDetailActivity_ detail = Robolectric.buildActivity(AccountDetailActivity_.class, intent).setup().get();
        String repay = detail.getString(R.string.bm_account_detail_credit_repay);
        assertTrue(waitFor(() -> shows(detail.getWindow().getDecorView(), repay)));
        find(detail.getWindow().getDecorView(), repay).performClick();
        Intent form = shadowOf(detail).getNextStartedActivity();
        assertEquals(card, form.getLongExtra("accountID", 0));
        FuyouRepayActivity_ act = Robolectric.buildActivity(FuyouRepayActivity_.class, form).setup().get();
        assertTrue(waitFor(() -> act.findViewById(R.id.et_repay_amount) != null));
        EditText amount = (EditText) act.findViewById(R.id.et_repay_amount);
        assertTrue(amount.getText().toString().contains("1234.56"));
        ((EditText) act.findViewById(R.id.et_repay_card_tail_no)).setText("6225000000004321");
        ((EditText) act.findViewById(R.id.et_repay_phone)).setText("6222000000008765");
        ((EditText) act.findViewById(R.id.et_repay_owner)).setText("Zhang San");
        ((EditText) act.findViewById(R.id.et_repay_card_no)).setText("110101198001010010");
        ((EditText) act.findViewById(R.id.et_repay_phone_tail)).setText("13800000017");
        ((CheckBox) act.findViewById(R.id.cb_repay_fuyou)).setChecked(true);
        return act;
    }

    @Test
    public void repaymentIsSentAndAnsweredNotPaid() throws Exception {
        FuyouRepayActivity_ act = openForm();
        ((EditText) act.findViewById(R.id.et_repay_amount)).setText("100");
        act.findViewById(R.id.btn_repay_fuyou).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof InfoDialog));
        ((InfoDialog) ShadowDialog.getLatestDialog()).onConfirmClick();
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("not paid")));
        assertEquals(1, Accounts.repayAttempts(state, uid));
        assertFalse(act.isFinishing());
    }

    @Test
    public void anAmountOverTheLimitIsRefusedBeforeAnyRequest() throws Exception {
        FuyouRepayActivity_ act = openForm();
        ((EditText) act.findViewById(R.id.et_repay_amount)).setText("60000");
        act.findViewById(R.id.btn_repay_fuyou).performClick();
        assertTrue(waitFor(() -> act.getString(R.string.fuyouRepayInput_amountValidateFailed0)
                .equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog() instanceof InfoDialog);
        assertEquals(0, Accounts.repayAttempts(state, uid));
    }

    /** The confirmation shows the amount as typed (1.05 is 105 fen, not 104); a cleared amount is refused, not the last one sent. */
    @Test
    public void anAmountIsConfirmedAsTypedAndAClearedOneIsRefused() throws Exception {
        FuyouRepayActivity_ act = openForm();
        ((EditText) act.findViewById(R.id.et_repay_amount)).setText("1.05");
        act.findViewById(R.id.btn_repay_fuyou).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof InfoDialog));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1.05"));
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) act.findViewById(R.id.et_repay_amount)).setText("");
        act.findViewById(R.id.btn_repay_fuyou).performClick();
        assertTrue(waitFor(() -> act.getString(R.string.fuyouRepayInput_amountValidateFailed1)
                .equals(ShadowToast.getTextOfLatestToast())));
    }

    /** After a first attempt the form is the repeat-payment one; the server sends no identity number. */
    @Test
    public void aRepeatRepaymentAsksForThePassword() throws Exception {
        FuyouRepayActivity_ first = openForm();
        ((EditText) first.findViewById(R.id.et_repay_amount)).setText("100");
        first.findViewById(R.id.btn_repay_fuyou).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof InfoDialog));
        ((InfoDialog) ShadowDialog.getLatestDialog()).onConfirmClick();
        assertTrue(waitFor(() -> Accounts.repayAttempts(state, uid) == 1));

        FuyouRepayActivity_ again = Robolectric.buildActivity(FuyouRepayActivity_.class, first.getIntent()).setup().get();
        assertTrue(waitFor(() -> again.findViewById(R.id.btn_repay_fuyou) != null
                && ((EditText) again.findViewById(R.id.et_repay_amount)).getText().toString().contains("1234.56")));
        ((EditText) again.findViewById(R.id.et_repay_amount)).setText("100");
        again.findViewById(R.id.btn_repay_fuyou).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PasswordInputDialog);
    }
}
