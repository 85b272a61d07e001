package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.financessdk.app.activity.FundTradingActivity;
import com.jalvotra.financessdk.data.FundData;

import java.lang.reflect.Field;

import moneyserver.TransferBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppGlobals;
import unnamed.BindPhoneFragment;
import unnamed.FinancialWebFragment;
import unnamed.PersonAuthFragment;
import unnamed.PersonCheckStep;
import unnamed.ProfilePreferences;
import unnamed.ShareOptionsDialog;
import unnamed.UrlDispatcher;

/** The fund page container, and the fund URL router, buy reaching the trade screen. */
@RunWith(RobolectricTestRunner.class)
public class FundShowTest {
    private LiveServer live;

    @Before
    public void startServer() throws Exception {
        live = new LiveServer();
        LiveServer.register("13800000033", "secret33");
    }

    @After
    public void stopServer() throws Exception {
        live.stop();
    }

    /** Opens a fund page in the container as FundTabFragment.openFundDetail does. */
    private JalvotraFundShowActivity_ show(FinancialWebFragment page) throws Exception {
        Intent intent = new Intent(AppGlobals.getContext(), JalvotraFundShowActivity_.class);
        intent.putExtra("ekFragmentRequestId", AppGlobals.getInstance().getPreferenceSync().register(page));
        intent.putExtra("ekIsNeedCheckUpdate", false);
        JalvotraFundShowActivity_ activity = Robolectric.buildActivity(JalvotraFundShowActivity_.class, intent).setup().get();
        LiveServer.await(page::isAdded);
        return activity;
    }

    /** The user taps a link on the page: its WebView hands the URL to the page's client. */
    private static boolean tap(FinancialWebFragment page, String url) {
        WebView view = FundTabTest.find(page.getView());
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    private static String route(String field) throws Exception {
        Field f = UrlDispatcher.class.getDeclaredField(field);
        f.setAccessible(true);
        return (String) f.get(new UrlDispatcher());
    }

    @Test
    public void fundPageOpensInTheContainer() throws Exception {
        FinancialWebFragment page = new FinancialWebFragment();
        JalvotraFundShowActivity_ activity = show(page);
        assertTrue(AppGlobals.getUserProfileStore().getBoolean(51, false)); // from /users/userinfo
        assertTrue(page.isAdded());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("mJalvotraFundFragment"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fundOnTheTabOpensItsPageInTheContainer() throws Exception {
        TransferBook.of(live.state).addProduct("R2", "F001", "Steady", "3.5", 1000, true);
        MainActivity_ main = FundTabTest.openTab();
        assertTrue(FundTabTest.tap(FundTabTest.shownPage(FundTabTest.fundTab(main)), "wacaimsupermarket://goto?fundDetail.html?code=F001"));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(JalvotraFundShowActivity_.class.getName(), started.getComponent().getClassName());
        JalvotraFundShowActivity_ activity = Robolectric.buildActivity(JalvotraFundShowActivity_.class, started).setup().get();
        WebView page = FundTabTest.shownPage(activity.getSupportFragmentManager().findFragmentByTag("mJalvotraFundFragment"));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/lanrovanFinancial.bundle/fundDetail.html?code=F001"));
        assertTrue(FundTabTest.text(page).contains("<h2>Steady F001</h2><p>3.5% 1000起</p>"));

        // the signed-in user shares the fund by SMS: title and text on lines of their own
        assertTrue(FundTabTest.tap(page, "wacaimsupermarket://share?title=Steady"));
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options instanceof ShareOptionsDialog);
        options.findViewById(R.id.share_sms).performClick(); // SMS
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("Steady F001\n3.5%, 1000起", sms.getStringExtra("sms_body"));
    }

    @Test
    public void unknownPageRequestClosesTheContainer() {
        Intent intent = new Intent(AppGlobals.getContext(), JalvotraFundShowActivity_.class);
        intent.putExtra("ekFragmentRequestId", "no-such-request");
        Activity activity = Robolectric.buildActivity(JalvotraFundShowActivity_.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buyOpensTheTradeScreenWhichAnswersNotDone() throws Exception {
        FinancialWebFragment page = new FinancialWebFragment();
        JalvotraFundShowActivity_ activity = show(page);
        new ProfilePreferences(AppGlobals.getContext()).edit()
                .putBoolean("user_phone_is_bind", true).putBoolean("user_person_check_is_auth", true).commit();
        UrlDispatcher router = new UrlDispatcher();
        router.setListener(page);
        assertTrue(router.handleUrl(page, route("buyUrl") + "?code=F002&name=Better&type=1&level=2&purchase=1"));
        ShadowActivity.IntentForResult trade = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FundTradingActivity.class.getName(), trade.intent.getComponent().getClassName());
        assertEquals(1, trade.intent.getIntExtra("type", 0));
        assertEquals("F002", ((FundData) trade.intent.getSerializableExtra("extra_fund")).getCode());

        Activity screen = Robolectric.buildActivity(FundTradingActivity.class, trade.intent).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void buyWithoutBoundPhoneBindsOneWithTheCodeSentToIt() throws Exception {
        FinancialWebFragment page = new FinancialWebFragment();
        JalvotraFundShowActivity_ activity = show(page);
        assertTrue(tap(page, route("buyUrl") + "?code=F002&name=Better"));
        // the server's channel (307) says no phone is bound to this fund account yet
        LiveServer.await(() -> find(activity.getSupportFragmentManager(), BindPhoneFragment.class) != null);
        View form = find(activity.getSupportFragmentManager(), BindPhoneFragment.class).getView();
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(FundTradingActivity.class.getName().equals(started.getComponent().getClassName())); // no trade yet
        }
        // a phone other than the log-in name gets a code; a wrong code is refused, the right one binds it
        shown(form, EditText.class, "请输入手机号").setText("13900000034");
        shown(form, Button.class, "获取验证码").performClick();
        TransferBook book = TransferBook.of(live.state);
        LiveServer.await(() -> book.codeSentTo("13900000034") != null);
        String code = book.codeSentTo("13900000034");
        shown(form, EditText.class, "请输入验证码").setText(code.equals("000000") ? "111111" : "000000");
        shown(form, Button.class, "绑定").performClick();
        LiveServer.await(() -> "Wrong check code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wrong check code", ShadowToast.getTextOfLatestToast());
        shown(form, EditText.class, "请输入验证码").setText(code);
        shown(form, Button.class, "绑定").performClick();
        ProfilePreferences prefs = new ProfilePreferences(AppGlobals.getContext());
        LiveServer.await(() -> prefs.getBoolean("user_phone_is_bind", false));
        assertTrue(prefs.getBoolean("user_phone_is_bind", false));
        assertNull(book.codeSentTo("13900000034"));
        // the pending buy goes on by itself: 311 finds no verified identity, so the identity page opens
        LiveServer.await(() -> find(activity.getSupportFragmentManager(), PersonAuthFragment.class) != null);
        assertNotNull(find(activity.getSupportFragmentManager(), PersonAuthFragment.class));

        // asked again (307), the channel counts the phone as bound for this user
        prefs.edit().putBoolean("user_phone_is_bind", false).commit();
        LiveServer.await(() -> find(activity.getSupportFragmentManager(), BindPhoneFragment.class) == null);
        assertTrue(tap(page, route("buyUrl") + "?code=F002&name=Better"));
        LiveServer.await(() -> prefs.getBoolean("user_phone_is_bind", false));
        assertTrue(prefs.getBoolean("user_phone_is_bind", false));
    }

    @Test
    public void buyBeforeIdentityCheckAsksTheChannelThenOpensTheIdentityPage() throws Exception {
        FinancialWebFragment page = new FinancialWebFragment();
        JalvotraFundShowActivity_ activity = show(page);
        ProfilePreferences prefs = new ProfilePreferences(AppGlobals.getContext());
        prefs.edit().putBoolean("user_phone_is_bind", true).commit();
        assertTrue(tap(page, route("buyUrl") + "?code=F002&name=Better"));
        // 311: the fund account holds no verified identity yet
        LiveServer.await(() -> find(activity.getSupportFragmentManager(), PersonAuthFragment.class) != null);
        assertFalse(prefs.getBoolean("user_person_check_is_auth", true));

        // the form refuses an empty name; filled in, submit registers the identity (309) and the buy goes on
        View form = find(activity.getSupportFragmentManager(), PersonAuthFragment.class).getView();
        shown(form, EditText.class, "请输入身份证号").setText("110105199003071239");
        shown(form, EditText.class, "请输入手机号").setText("13900000036");
        shown(form, EditText.class, "请输入邮箱").setText("li@example.com");
        shown(form, Button.class, "提交认证").performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        shown(form, EditText.class, "请输入真实姓名").setText("Li Lei");
        shown(form, Button.class, "提交认证").performClick();
        boolean[] trade = new boolean[1];
        LiveServer.await(() -> {
            for (ShadowActivity.IntentForResult i; (i = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                trade[0] |= FundTradingActivity.class.getName().equals(i.intent.getComponent().getClassName());
            }
            return trade[0];
        });
        assertTrue(trade[0]);
        assertNull(find(activity.getSupportFragmentManager(), PersonAuthFragment.class));

        // asked again, the channel (311) answers the identity verified
        prefs.edit().putBoolean("user_person_check_is_auth", false).commit();
        Boolean[] checked = new Boolean[1];
        PersonCheckStep check = new PersonCheckStep();
        check.setListener((cancelled, success, error) -> checked[0] = success);
        check.start();
        LiveServer.await(() -> checked[0] != null);
        assertTrue(checked[0]);
        assertTrue(prefs.getBoolean("user_person_check_is_auth", false));
        assertEquals("Li Lei", prefs.getString("user_name", null));
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            Fragment found = f == null || type.isInstance(f) ? f : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view of the type under root whose text or hint is text. */
    static <T extends TextView> T shown(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text.equals(((TextView) root).getText().toString())
                || text.equals(String.valueOf(((TextView) root).getHint())))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = shown(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
