package com.lanrovan.sdk.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.moneymgr.accounts.ServerUser;
import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.binding.data.Bank;
import com.lanrovan.sdk.binding.data.LoginType;
import com.lanrovan.sdk.binding.manager.Verification;
import com.lanrovan.sdk.binding.ui.BanksView;
import com.lanrovan.sdk.binding.ui.ServerLoginActivity;
import com.lanrovan.sdk.binding.ui.VerificationActivity;

import java.util.Arrays;

import moneyserver.BindingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The banks of a type come from the server; a bank's log-in asks for the SMS code, refuses a wrong one and binds the account with the right one. */
@RunWith(RobolectricTestRunner.class)
public class BankLoginTest extends ServerUser {

    @Test
    public void loginAsksForTheCodeAndFinishes() throws Exception {
        BindingData binding = BindingData.of(state);
        binding.addBank(7, "City Bank", "DEBIT_CARD", "13800000017");
        binding.addLoginType(7, "CARD", "卡号", "请输入卡号", "请输入网银密码");
        binding.addLoginType(7, "ID", "身份证", "请输入身份证号", "请输入登录密码");
        binding.addBank(8, "Plain Bank", "DEBIT_CARD", null);
        binding.addLoginType(8, "CARD", "卡号", "请输入卡号", "请输入密码");
        binding.addBank(9, "Card Bank", "CREDIT_CARD", null);
        Intent list = BanksView.createIntent(RuntimeEnvironment.getApplication(), Bank.Type.DEBIT_CARD);
        BanksView banks = Robolectric.buildActivity(BanksView.class, list).setup().get();
        ListView bankList = (ListView) banks.findViewById(R.id.as_list);
        assertTrue(waitFor(() -> bankList.getAdapter().getCount() == 2));
        assertEquals("City Bank", ((Bank) bankList.getAdapter().getItem(0)).getName());
        bankList.performItemClick(null, 0, 0);
        Intent intent = shadowOf(banks).getNextStartedActivity();
        ServerLoginActivity login = Robolectric.buildActivity(ServerLoginActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> login.findViewById(R.id.as_user) != null));
        assertEquals("请输入卡号", ((EditText) login.findViewById(R.id.as_user)).getHint().toString());
        ((EditText) login.findViewById(R.id.as_user)).setText("6222000011112222");
        ((EditText) login.findViewById(R.id.as_password)).setText("secret");

        login.findViewById(R.id.as_login).performClick(); // the terms not agreed to: refused on the spot
        assertEquals("请先阅读并同意网银导入服务条款", ShadowToast.getTextOfLatestToast());

        Intent codeIntent = logIn(login);
        String taskId = ((Verification) codeIntent.getParcelableExtra("extra_verification")).getTaskId();
        VerificationActivity code = Robolectric.buildActivity(VerificationActivity.class, codeIntent).setup().get();
        assertEquals("City Bank已向 138****0017 发送短信验证码", ((TextView) code.findViewById(R.id.as_subtitle)).getText().toString());

        String sent = binding.sentCode(taskId);
        ((EditText) code.findViewById(R.id.as_sms_code)).setText(sent.equals("111111") ? "222222" : "111111");
        code.findViewById(R.id.as_submit).performClick();
        assertTrue(waitFor(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) code.findViewById(R.id.as_sms_code)).setText(sent);
        code.findViewById(R.id.as_submit).performClick();
        assertTrue(waitFor(code::isFinishing));
        assertTrue(waitFor(login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(Arrays.asList("City Bank · 6222000011112222"), binding.boundAccounts(uid));
        shadowOf(banks).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(banks.isFinishing());
    }

    @Test
    public void backingOutOfTheCodeCancelsTheLogIn() throws Exception {
        BindingData.of(state).addBank(3, "Town Bank", "DEBIT_CARD", "13900000000");
        Bank bank = new Bank(3, 3, "Town Bank", null, null, "org3", Bank.Type.DEBIT_CARD, Bank.Approach.NONE,
                Arrays.asList(new LoginType("CARD", LoginType.Status.ENABLE, "卡号", "请输入卡号", "请输入密码")));
        Intent intent = ServerLoginActivity.createIntent(RuntimeEnvironment.getApplication(), bank, null, null, true);
        ServerLoginActivity login = Robolectric.buildActivity(ServerLoginActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> login.findViewById(R.id.as_user) != null));
        ((EditText) login.findViewById(R.id.as_user)).setText("6222000099998888");
        ((EditText) login.findViewById(R.id.as_password)).setText("secret");
        VerificationActivity code = Robolectric.buildActivity(VerificationActivity.class, logIn(login)).setup().get();
        code.onBackPressed();
        assertTrue(waitFor(() -> "已取消".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!login.isFinishing() && BindingData.of(state).boundAccounts(uid).isEmpty());
    }

    /** Agrees to the terms and logs in; the intent of the code screen the bank's question opens. */
    private static Intent logIn(ServerLoginActivity login) throws Exception {
        ((CheckBox) login.findViewById(R.id.as_agree_term)).setChecked(true);
        login.findViewById(R.id.as_login).performClick();
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> started[0] != null || (started[0] = shadowOf(login).getNextStartedActivity()) != null));
        return started[0];
    }
}
