package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;

import com.lanrovan.csw.protocols.vo.NbkDetailedEntry;
import com.lanrovan.money.stock.vo.Broker;
import com.lanrovan.money.stock.vo.BrokerDetailedEntry;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.jalvotra.moneymgr.accounts.ServerUser;
import com.jalvotra.moneymgr.ui.view.FragmentTabHost;

import moneyserver.Accounts;

import unnamed.AppGlobals;
import unnamed.DeepLinkHandler;
import unnamed.DetailedEntryDialog;
import unnamed.HttpRequests;
import unnamed.InputDialog;
import unnamed.LoginIntentFactory;
import unnamed.LoginWebHelper;
import unnamed.VerificationDialog;

/** Choosing a bank or broker, bank/broker/Taobao log-in and import, managing imports. */
@RunWith(RobolectricTestRunner.class)
public class ImportAccountsTest {
    private static final String USER = "13800000008";
    private LiveServer live;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
        LiveServer.register(USER, "secret12");
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    /** The bank tab lists the server's banks (through the local database); a tap opens the bank's log-in. */
    @Test
    public void bankTabListsTheServersBanksAndOpensALogIn() throws Exception {
        SelectImpAccountActivity_ select = Robolectric.buildActivity(SelectImpAccountActivity_.class).setup().get();
        ListView list = (ListView) select.findViewById(R.id.list_view);
        LiveServer.await(() -> bankRows(list) >= 4);
        assertEquals(4, bankRows(list));
        list.performItemClick(null, bankPosition(list, 1), 0);
        Intent login = shadowOf(select).getNextStartedActivity();
        assertEquals(NbkLoginActivity_.class.getName(), login.getComponent().getClassName());
        assertNotNull(login.getByteArrayExtra("ekNBKbankData"));
    }

    /** The list position of the n-th bank (the list has a banner above the banks). */
    private static int bankPosition(ListView list, int n) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof com.lanrovan.csw.protocols.vo.NbkBank && --n == 0) {
                return i;
            }
        }
        return -1;
    }

    private static int bankRows(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof com.lanrovan.csw.protocols.vo.NbkBank) {
                n++;
            }
        }
        return n;
    }

    /** Log in at a bank from the list, answer its question, and the import brings the bank's cards to the tab. */
    @Test
    public void bankLogInAnswersTheCaptchaAndImports() throws Exception {
        Accounts.bankHoldsCard(live.state, 1, "alice01", 1, "1111", 250_000);
        Accounts.bankHoldsCard(live.state, 1, "alice01", 0, "2222", -30_000);
        Intent intent = bankLogInIntent(1);
        NbkLoginActivity_ login = Robolectric.buildActivity(NbkLoginActivity_.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.effective_date)).setText("alice01");
        ((EditText) login.findViewById(R.id.pwd)).setText("bankpass");
        login.agreementCheckBox.setChecked(true);
        login.findViewById(R.id.btn_next).performClick();
        VerificationDialog dialog = NbkLoginActivity.accessVerificationDialog(login);
        LiveServer.await(dialog::isShowing);
        assertTrue("captcha asked", dialog.isShowing());
        TextView message = (TextView) dialog.findViewById(R.id.VerificationDialog_message);
        ((EditText) dialog.findViewById(R.id.VerificationDialog_input)).setText("99"); // a wrong answer: a new question
        dialog.findViewById(R.id.VerificationDialog_close).performClick();
        LiveServer.await(() -> "Wrong answer, try this one.".equals(titleOf(dialog)));
        assertEquals("Wrong answer, try this one.", titleOf(dialog));
        String[] parts = message.getText().toString().split("[^0-9]+"); // "a + b = ?"
        ((EditText) dialog.findViewById(R.id.VerificationDialog_input))
                .setText(String.valueOf(Integer.parseInt(parts[0]) + Integer.parseInt(parts[1])));
        dialog.findViewById(R.id.VerificationDialog_close).performClick();
        LiveServer.await(login::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
        assertEquals("tabAccounts", main.getStringExtra("mainShowTab"));
        for (int i = 0; i < 6 && live.state.importedAccounts(USER).isEmpty(); i++) {
            LiveServer.await(() -> false);
        }
        assertEquals("[City Bank 1111, City Bank 2222]", live.state.importedAccounts(USER).toString());
        MainActivity_ mainActivity = Robolectric.buildActivity(MainActivity_.class, main).setup().get();
        View tab = mainActivity.getWindow().getDecorView();
        // Both cards; assets 2500.00, debt 300.00.
        LiveServer.await(() -> ServerUser.shows(tab, "City Bank1111", "City Bank2222", "2500.00", "300.00"));
        assertTrue(ServerUser.shows(tab, "City Bank1111", "City Bank2222", "2500.00", "300.00"));
        // The home tab counts the same cards, and its pull refreshes both.
        FragmentTabHost tabs = (FragmentTabHost) mainActivity.findViewById(android.R.id.tabhost);
        tabs.setCurrentTabByTag("tabHome");
        shadowOf(Looper.getMainLooper()).idle();
        LiveServer.await(() -> "2500.00".contentEquals(((TextView) mainActivity.findViewById(R.id.dashboard_textview_asset)).getText()));
        assertEquals("300.00", ((TextView) mainActivity.findViewById(R.id.dashboard_textview_debt)).getText().toString());
        ((unnamed.DashboardFragment) tabs.getCurrentTabFragment()).onRefresh(mainActivity.findViewById(R.id.pull_refresh_scrollview));
        LiveServer.await(() -> ServerUser.shows(tab, "2 bank account(s) queued for refresh."));
        assertTrue(ServerUser.shows(tab, "2 bank account(s) queued for refresh."));
    }

    private static String titleOf(VerificationDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.VerificationDialog_title)).getText().toString();
    }

    /** A password under six characters is caught on the screen; nothing is sent. */
    @Test
    public void bankLogInRefusesAShortPassword() throws Exception {
        NbkLoginActivity_ login = Robolectric.buildActivity(NbkLoginActivity_.class, bankLogInIntent(2)).setup().get();
        ((EditText) login.findViewById(R.id.effective_date)).setText("bob");
        ((EditText) login.findViewById(R.id.pwd)).setText("12345");
        login.agreementCheckBox.setChecked(true);
        login.findViewById(R.id.btn_next).performClick();
        assertEquals(login.getString(R.string.login_pwd_4_16_tip), login.errorText.getText().toString());
        assertTrue(live.state.importEntries(USER).isEmpty());
    }

    /**
     * A broker from the broker tab; the log-in sends the encrypted password, and when it
     * closes, the accounts tab it returns to shows the account (no pull, no wait for the tab's interval).
     */
    @Test
    public void brokerLogInKeepsTheAccount() throws Exception {
        Accounts.brokerHoldsStock(live.state, "b02", "8800123", "600001", "1", "Stock One", 100, 1_000, 1_200);
        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class).setup();
        ((FragmentTabHost) main.get().findViewById(android.R.id.tabhost)).setCurrentTabByTag("tabAccounts");
        View accounts = main.get().getWindow().getDecorView();
        HttpRequests.awaitSent(); // the tab's lists have loaded: no broker yet
        main.pause().stop();
        Intent tab = new Intent().putExtra("ekFromShowTab", 2);
        SelectImpAccountActivity_ select = Robolectric.buildActivity(SelectImpAccountActivity_.class, tab).setup().get();
        ListView list = (ListView) select.findViewById(R.id.list_view);
        LiveServer.await(() -> brokerAt(list, 2) != null);
        Broker broker = brokerAt(list, 2);
        assertEquals("South Securities", broker.brokerName);
        ActivityController<BrokerLoginActivity_> controller = Robolectric.buildActivity(BrokerLoginActivity_.class,
                LoginIntentFactory.brokerLoginIntent(select, broker)).setup();
        BrokerLoginActivity_ login = controller.get();
        ((EditText) login.findViewById(R.id.account)).setText("8800123");
        ((EditText) login.findViewById(R.id.password)).setText("tradepass");
        ((CheckBox) login.findViewById(R.id.agree)).setChecked(true);
        login.findViewById(R.id.submit).performClick();
        LiveServer.await(() -> !live.state.importEntries(USER).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[South Securities 8800123]", live.state.importEntries(USER).toString());
        assertTrue(login.isFinishing());
        main.restart().resume();
        controller.pause().stop().destroy();
        // 100 shares of Stock One at 12.00.
        LiveServer.await(() -> ServerUser.shows(accounts, "South Securities", "1200.00"));
        assertTrue(ServerUser.shows(accounts, "South Securities", "1200.00"));
    }

    private static Broker brokerAt(ListView list, int n) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof Broker && --n == 0) {
                return (Broker) list.getItemAtPosition(i);
            }
        }
        return null;
    }

    /**
     * From the deep link: the first open stores the log-in page and its field ids; the next
     * loads that page (the server's stand-in for Taobao's). Robolectric runs no page script: the test
     * does the page's part (the injected script hands the form over on submit) and the WebView's
     * (the welcome page on the other host sets its cookie and starts); the import follows.
     */
    @Test
    public void taobaoLogInImports() throws Exception {
        DeepLinkHandler link = new DeepLinkHandler(Robolectric.buildActivity(Activity.class).setup().get(), "moneymgr://ebankbing?u=97");
        assertTrue(link.handleUri());
        Robolectric.buildActivity(TaobaoLoginActivity_.class, link.getIntent()).setup();
        LiveServer.await(() -> AppGlobals.getComponent().getPrefs().getString("TaobaoAlipayUrl", null) != null);
        TaobaoLoginActivity_ taobao = Robolectric.buildActivity(TaobaoLoginActivity_.class, link.getIntent()).setup().get();
        String page = shadowOf(taobao.webView).getLastLoadedUrl();
        assertEquals(live.server.getBaseUrl() + "/taobao/login", page);
        WebViewClient client = shadowOf(taobao.webView).getWebViewClient();
        client.onPageFinished(taobao.webView, page);
        assertTrue(shadowOf(taobao.webView).getLastEvaluatedJavascript().contains("getElementById(\"TPL_password_1\")"));
        ((LoginWebHelper.FormReader) shadowOf(taobao.webView).getJavascriptInterface("loginForm")).take("buyer01", "shoppass");
        String welcome = page.replace("127.0.0.1", "localhost").replace("login", "welcome?account=buyer01");
        CookieManager.getInstance().setCookie(welcome, "alipay_user=buyer01");
        client.onPageStarted(taobao.webView, welcome, null);
        LiveServer.await(taobao::isFinishing);
        assertEquals("tabAccounts", shadowOf(taobao).getNextStartedActivity().getStringExtra("mainShowTab"));
        assertEquals("[Taobao buyer01 (auto)]", live.state.importEntries(USER).toString());
    }

    /** The bank list comes from the server; the request goes once the agreement is ticked. */
    @Test
    public void askForANewBank() throws Exception {
        OtherAccountAddActivity_ add = Robolectric.buildActivity(OtherAccountAddActivity_.class).setup().get();
        AutoCompleteTextView bank = (AutoCompleteTextView) add.findViewById(R.id.bank_name_auto);
        LiveServer.await(() -> bank.getAdapter() != null && bank.getAdapter().getCount() >= 4);
        assertEquals(4, bank.getAdapter().getCount());
        bank.setText("River Bank");
        ((EditText) add.findViewById(R.id.bank_account_name)).setText("carol");
        ((EditText) add.findViewById(R.id.bank_account_password)).setText("riverpass");
        ((CheckBox) add.findViewById(R.id.bank_agree_check)).setChecked(false);
        add.findViewById(R.id.bank_submit).performClick(); // agreement not ticked: nothing is sent
        assertEquals(add.getString(R.string.error_not_checked), ShadowToast.getTextOfLatestToast());
        ((CheckBox) add.findViewById(R.id.bank_agree_check)).setChecked(true);
        add.findViewById(R.id.bank_submit).performClick();
        LiveServer.await(add::isFinishing);
        assertEquals("[RiverBank / carol]", live.state.bankApplications(USER).toString());
    }

    /** The imports list from the server; deleting a bank log-in and a broker account. */
    @Test
    public void manageImportsDeletesABankLogInAndABrokerAccount() throws Exception {
        Accounts.bankHoldsCard(live.state, 1, "alice01", 1, "1111", 250_000);
        Accounts.bankHoldsCard(live.state, 2, "bob02", 1, "6222", 10_000);
        long entry = live.state.addImportedEntry(USER, 1, "alice01", System.currentTimeMillis() / 1000);
        live.state.addImportedEntry(USER, 2, "bob02", System.currentTimeMillis() / 1000);
        live.state.addBrokerAccount(USER, "b01", "7700");
        AccountsMgrActivity_ mgr = Robolectric.buildActivity(AccountsMgrActivity_.class).setup().get();
        ListView list = (ListView) mgr.findViewById(R.id.expandableListView);
        LiveServer.await(() -> rows(list) == 3);
        assertEquals(3, rows(list));
        View delete = new View(mgr);
        delete.setId(R.id.item_action_delete);
        mgr.onActionClick(null, delete, positionOfEntry(list, entry));
        ((InputDialog) ShadowDialog.getLatestDialog()).onConfirmClick();
        LiveServer.await(() -> rows(list) == 2);
        mgr.onActionClick(null, delete, rows(list) - 1); // the broker account, listed last
        ((InputDialog) ShadowDialog.getLatestDialog()).onConfirmClick();
        LiveServer.await(() -> rows(list) == 1);
        assertEquals("[Harbour Bank bob02 (auto)]", live.state.importEntries(USER).toString());
        assertEquals("[Harbour Bank 6222]", live.state.importedAccounts(USER).toString());
    }

    /** The auto-update action follows the entry: on, it offers to close auto-update; off, it opens a new log-in. */
    @Test
    public void autoUpdateActionClosesAutoUpdateThenOpensANewLogIn() throws Exception {
        long entry = live.state.addImportedEntry(USER, 1, "alice01", System.currentTimeMillis() / 1000);
        live.state.addImportedEntry(USER, 2, "bob02", System.currentTimeMillis() / 1000);
        AccountsMgrActivity_ mgr = Robolectric.buildActivity(AccountsMgrActivity_.class).setup().get();
        ListView list = (ListView) mgr.findViewById(R.id.expandableListView);
        LiveServer.await(() -> rows(list) == 2);
        autoUpdate(list, positionOfEntry(list, entry)).performClick();
        ((DetailedEntryDialog) ShadowDialog.getLatestDialog()).onConfirmClick();
        LiveServer.await(() -> !autoUpdate(list, positionOfEntry(list, entry)).isChecked());
        assertEquals("[City Bank alice01, Harbour Bank bob02 (auto)]", live.state.importEntries(USER).toString());
        autoUpdate(list, positionOfEntry(list, entry)).performClick();
        Intent login = shadowOf(mgr).getNextStartedActivity();
        assertEquals(NbkLoginActivity_.class.getName(), login.getComponent().getClassName());
    }

    /** The auto-update action of a row as the list shows it. */
    private static CheckedTextView autoUpdate(ListView list, int row) {
        return (CheckedTextView) list.getAdapter().getView(row, null, list).findViewById(R.id.button_switch_remind);
    }

    /** A log-in deleted meanwhile (from another screen showing the same list): the server's refusal shows. */
    @Test
    public void deletingALogInTheServerNoLongerHasShowsItsAnswer() throws Exception {
        live.state.addImportedEntry(USER, 1, "alice01", System.currentTimeMillis() / 1000);
        AccountsMgrActivity_ first = Robolectric.buildActivity(AccountsMgrActivity_.class).setup().get();
        AccountsMgrActivity_ second = Robolectric.buildActivity(AccountsMgrActivity_.class).setup().get();
        ListView list = (ListView) second.findViewById(R.id.expandableListView);
        LiveServer.await(() -> rows(list) == 1 && rows((ListView) first.findViewById(R.id.expandableListView)) == 1);
        View delete = new View(first);
        delete.setId(R.id.item_action_delete);
        first.onActionClick(null, delete, 0);
        ((InputDialog) ShadowDialog.getLatestDialog()).onConfirmClick();
        LiveServer.await(() -> live.state.importEntries(USER).isEmpty());
        second.onActionClick(null, delete, 0);
        ShadowToast.reset();
        ((InputDialog) ShadowDialog.getLatestDialog()).onConfirmClick();
        LiveServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This log-in no longer exists.", ShadowToast.getTextOfLatestToast());
    }

    private static int rows(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getCount(); i++) {
            Object o = list.getItemAtPosition(i);
            if (o instanceof NbkDetailedEntry || o instanceof BrokerDetailedEntry) {
                n++;
            }
        }
        return n;
    }

    private static int positionOfEntry(ListView list, long entryId) {
        for (int i = 0; i < list.getCount(); i++) {
            Object o = list.getItemAtPosition(i);
            if (o instanceof NbkDetailedEntry && ((NbkDetailedEntry) o).entry.mId == entryId) {
                return i;
            }
        }
        return -1;
    }

    /** The bank log-in history from the server, grouped by day. */
    @Test
    public void logInHistoryShowsTheLogIns() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        live.state.addImportedEntry(USER, 1, "alice01", now - 86400 * 3);
        live.state.addImportedEntry(USER, 2, "bob02", now);
        NbkLoginTrackActivity_ track = Robolectric.buildActivity(NbkLoginTrackActivity_.class).setup().get();
        ExpandableListView list = (ExpandableListView) track.findViewById(R.id.trace_list);
        LiveServer.await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, AppGlobals.getSessionManager().getDaoSession().getLoginTrackDao().loadAll().size());
    }

    /** The intent the bank tab sends for the n-th bank. */
    private Intent bankLogInIntent(int n) throws Exception {
        SelectImpAccountActivity_ select = Robolectric.buildActivity(SelectImpAccountActivity_.class).setup().get();
        ListView list = (ListView) select.findViewById(R.id.list_view);
        LiveServer.await(() -> bankRows(list) >= 4);
        list.performItemClick(null, bankPosition(list, n), 0);
        return shadowOf(select).getNextStartedActivity();
    }
}
