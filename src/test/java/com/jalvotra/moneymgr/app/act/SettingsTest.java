package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.app.service.DownloadApkService_;
import com.jalvotra.moneymgr.ui.view.FragmentTabHost;
import com.jalvotra.moneymgr.ui.view.GesturesPwdView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppGlobals;
import unnamed.BankDisplayUtils;
import unnamed.CacheFileUtils;
import unnamed.FeedBackAdapter;
import unnamed.Feedback;

/** The settings screen and the screens it opens, against the real server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingsServer server;

    @Before
    public void start() throws Exception {
        server = new SettingsServer("settings-user");
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    /** The version and phone-bind checks answer, the reminders switch is saved, the phone row opens the bind screen. */
    @Test
    public void settingsScreenChecksVersionAndPhoneAndSavesTheSwitch() throws Exception {
        server.state.setLatestVersion("99.0.0", server.server.getBaseUrl() + "/app/app_99.0.0.apk");
        // the settings button of the main screen's accounts tab
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTabByTag("tabAccounts");
        shadowOf(Looper.getMainLooper()).idle();
        tabs.getCurrentTabFragment().getView().findViewById(R.id.rightIcon).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SetActivity_.class.getName(), opened.getComponent().getClassName());

        SetActivity_ set = Robolectric.buildActivity(SetActivity_.class, opened).setup().get();
        TextView tip = (TextView) set.findViewById(R.id.set_phone_tip);
        assertTrue(SettingsServer.await(() -> set.findViewById(R.id.set_new_version).getVisibility() == View.VISIBLE
                && tip.getVisibility() == View.VISIBLE));
        assertEquals("settings-user", ((TextView) set.findViewById(R.id.set_account_name)).getText().toString());
        assertEquals(set.getString(R.string.phone_unbound_tip), tip.getText().toString());

        CheckedTextView reminders = (CheckedTextView) set.findViewById(R.id.voice_setting);
        assertTrue(reminders.isChecked());
        reminders.performClick();
        assertFalse(reminders.isChecked());
        assertFalse(AppGlobals.getUserProfileStore().getBoolean(14, true));

        set.findViewById(R.id.set_phone_verify).performClick();
        Intent bind = shadowOf(set).getNextStartedActivity();
        assertEquals(VerifyPhoneActivity_.class.getName(), bind.getComponent().getClassName());
        assertNotNull(bind.getByteArrayExtra("KEBindPhoneData"));
    }
    /** The bind screen asks the server for a code, a wrong code is refused, the issued one binds the number. */
    @Test
    public void verifyPhoneBindsWithTheCodeTheServerIssued() throws Exception {
        SetActivity_ set = Robolectric.buildActivity(SetActivity_.class).setup().get();
        assertTrue(SettingsServer.await(() -> set.findViewById(R.id.set_phone_tip).getVisibility() == View.VISIBLE));
        set.findViewById(R.id.set_phone_verify).performClick();
        Intent intent = shadowOf(set).getNextStartedActivity();
        VerifyPhoneActivity_ verify = Robolectric.buildActivity(VerifyPhoneActivity_.class, intent).setup().get();
        EditText phone = (EditText) verify.findViewById(R.id.verifyPhone);
        EditText code = (EditText) verify.findViewById(R.id.messageCode);
        phone.setText("13912345678");
        verify.findViewById(R.id.tv_btnSendMessageCode).performClick();
        assertTrue(SettingsServer.await(() -> !verify.findViewById(R.id.tv_btnSendMessageCode).isEnabled()));
        String issued = server.state.checkCodeFor("13912345678");
        assertNotNull(issued);

        code.setText(issued.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.btn_next).performClick();
        assertTrue(SettingsServer.await(() -> "Wrong check code.".equals(ShadowToast.getTextOfLatestToast())));
        assertNotEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        code.setText(issued);
        verify.findViewById(R.id.btn_next).performClick();
        assertTrue(SettingsServer.await(() -> shadowOf(verify).getResultCode() == Activity.RESULT_OK));
        assertEquals(View.VISIBLE, verify.findViewById(R.id.info_panel).getVisibility());
        assertNull(server.state.checkCodeFor("13912345678"));
    }
    /** The update row asks first off Wi-Fi, then the service downloads app_<ver>.apk from the server and opens the installer. */
    @Test
    public void updateDownloadsTheApkAndOpensTheInstaller() throws Exception {
        byte[] apk = "PK apk bytes 99".getBytes("UTF-8");
        server.state.putFile("/app/app_99.0.0.apk", apk);
        server.state.setLatestVersion("99.0.0", server.server.getBaseUrl() + "/app/app_99.0.0.apk");
        Intent download = askForUpdate();
        assertEquals("99.0.0", download.getStringExtra("downloadVersion"));

        DownloadApkService_ service = Robolectric.buildService(DownloadApkService_.class, download).create().get();
        service.onStartCommand(download, 0, 1);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] installer = new Intent[1];
        assertTrue(SettingsServer.await(() -> (installer[0] = app.getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        File file = new File(installer[0].getData().getPath());
        assertEquals("app_99.0.0.apk", file.getName());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    /** A failed update: the offered file is not on the server, so no installer opens and no partial file stays. */
    @Test
    public void updateWhoseFileIsMissingOpensNothing() throws Exception {
        server.state.setLatestVersion("99.0.1", server.server.getBaseUrl() + "/app/app_99.0.1.apk");
        Intent download = askForUpdate();
        DownloadApkService_ service = Robolectric.buildService(DownloadApkService_.class, download).create().get();
        service.onStartCommand(download, 0, 1);
        assertTrue(SettingsServer.await(() -> shadowOf(service).isStoppedBySelf()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(new File(CacheFileUtils.getCacheDir(), "app_99.0.1.apk").exists());
    }

    /** Settings, once its version check answered: tap update, confirm the dialog; the service intent it sends. */
    private Intent askForUpdate() throws Exception {
        SetActivity_ set = Robolectric.buildActivity(SetActivity_.class).setup().get();
        assertTrue(SettingsServer.await(() -> set.findViewById(R.id.set_new_version).getVisibility() == View.VISIBLE));
        set.findViewById(R.id.set_update).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        Intent download = shadowOf(set).getNextStartedService();
        assertEquals(DownloadApkService_.class.getName(), download.getComponent().getClassName());
        return download;
    }
    /** The budget screen shows the server's spending; its title bar's save refuses a budget past the bar, saves a valid one. */
    @Test
    public void budgetScreenShowsSpendingAndSavesTheBudget() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        server.state.recordSpending(server.uid, now, 123400);
        server.state.recordSpending(server.uid, now, 1000);
        SetBudgetActivity_ budget = Robolectric.buildActivity(SetBudgetActivity_.class,
                openedFromSettings(R.id.set_budget)).setup().get();
        assertTrue(SettingsServer.await(() -> SetBudgetActivity.getResults(budget) != null
                && SetBudgetActivity.getResults(budget).consume == 124400));
        EditText input = (EditText) budget.findViewById(R.id.annual_budget_input);

        input.setText("99999999");
        budget.findViewById(R.id.rightText).performClick(); // the title bar's save
        assertEquals(budget.getString(R.string.budget_error_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(budget.isFinishing());

        input.setText("3567");
        budget.findViewById(R.id.rightText).performClick();
        assertTrue(SettingsServer.await(budget::isFinishing));
        SetBudgetActivity_ again = Robolectric.buildActivity(SetBudgetActivity_.class).setup().get();
        assertTrue(SettingsServer.await(() -> SetBudgetActivity.getResults(again) != null
                && SetBudgetActivity.getResults(again).budgetEditLogs != null));
        assertEquals(3500L * 100 * 12, SetBudgetActivity.getResults(again).budget);
        assertEquals(3500L * 100 * 12, SetBudgetActivity.getResults(again).budgetEditLogs.get(0).money);
    }
    /** The feedback chat downloads the FAQ and support's reply into its tables, refuses a blank message, sends real ones. */
    @Test
    public void feedbackShowsRepliesAndFaqAndSendsMessages() throws Exception {
        server.state.addFaq("How do I import a card?", "From the accounts tab.");
        server.state.addFaq("Why is my budget empty?", "Set it in settings.");
        server.state.addFeedbackReply(server.uid, "Hello from support");
        FeedBackActivity_ feedback = Robolectric.buildActivity(FeedBackActivity_.class).setup().get();
        FeedBackAdapter adapter = FeedBackActivity.getAdapter(feedback);
        // welcome, the FAQ item, support's reply
        assertTrue(SettingsServer.await(() -> adapter.getCount() == 3));
        var db = feedback.getDatabaseController().getDaoSession();
        assertEquals(2, db.getFAQInfosDao().loadAll().size());
        assertEquals("Hello from support", ((Feedback) db.getFeedbacksDao().loadAll().get(0)).getContact());

        EditText input = (EditText) feedback.findViewById(R.id.message_input);
        input.setText("");
        feedback.findViewById(R.id.message_send).performClick();
        assertEquals("消息内容不可为空", ShadowToast.getTextOfLatestToast());
        input.setText("The budget bar is slow");
        feedback.findViewById(R.id.message_send).performClick();
        // a second message while the first is on its way replaces that request and carries both
        input.setText("And the chart is late");
        feedback.findViewById(R.id.message_send).performClick();
        assertTrue(SettingsServer.await(() -> server.state.feedbackTexts(server.uid).size() == 3));
        assertEquals("[Hello from support, The budget bar is slow, And the chart is late]",
                server.state.feedbackTexts(server.uid).toString());
        assertEquals(5, adapter.getCount());
    }
    /** The colour screen stores the choice, and amounts are coloured by it (red-up or green-up); its back closes it. */
    @Test
    public void colourChoiceChangesHowRisesAreColoured() throws Exception {
        SetGlobalColorActivity_ colours = Robolectric.buildActivity(SetGlobalColorActivity_.class,
                openedFromSettings(R.id.set_global_color)).setup().get();
        int red = colours.getResources().getColor(R.color.wxk_rise_down_red);
        int green = colours.getResources().getColor(R.color.wxk_rise_down_green);
        colours.findViewById(R.id.light_theme).performClick();
        assertEquals(View.VISIBLE, colours.findViewById(R.id.light_icon).getVisibility());
        assertEquals(green, BankDisplayUtils.getTrendColor(100));
        assertEquals(red, BankDisplayUtils.getTrendColor(-100));

        colours.findViewById(R.id.red_up_theme).performClick();
        assertEquals(red, BankDisplayUtils.getTrendColor(100));
        SetGlobalColorActivity_ reopened = Robolectric.buildActivity(SetGlobalColorActivity_.class).setup().get();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.dark_icon).getVisibility());
        assertEquals(View.GONE, reopened.findViewById(R.id.light_icon).getVisibility());
        reopened.findViewById(R.id.leftText).performClick(); // the title bar's back
        assertTrue(reopened.isFinishing());
    }

    /** The security statement opens from settings with its four sections; its back closes it. */
    @Test
    public void securityStatementShowsItsSections() throws Exception {
        SecurityStatementActivity_ statement = Robolectric.buildActivity(SecurityStatementActivity_.class,
                openedFromSettings(R.id.set_security_statement)).setup().get();
        ExpandableListView list = (ExpandableListView) statement.findViewById(R.id.list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(4, adapter.getGroupCount());
        assertTrue(texts(adapter.getGroupView(0, false, null, list)).contains(statement.getString(R.string.safe_title_money)));
        assertTrue(texts(adapter.getGroupView(3, false, null, list)).contains(statement.getString(R.string.safe_title_partner)));
        assertNotNull(adapter.getChildView(1, 0, true, null, list));
        statement.findViewById(R.id.leftText).performClick(); // the title bar's back
        assertTrue(statement.isFinishing());
    }

    /** The debug screen's presets fill the address; its title bar's confirm refuses an empty one, sets the API base. */
    @Test
    public void debugScreenSetsTheApiBase() throws Exception {
        String base = AppGlobals.getWebSite();
        TestActivity_ test = Robolectric.buildActivity(TestActivity_.class).setup().get();
        RadioGroup env = (RadioGroup) test.findViewById(R.id.rg_environment);
        assertEquals(R.id.rb_environment_other, env.getCheckedRadioButtonId());
        assertEquals(base, test.urlEditText.getText().toString());
        env.check(R.id.rb_environment_daily);
        assertEquals("http://money.test.example", test.urlEditText.getText().toString());
        env.check(R.id.rb_environment_release);
        assertEquals("https://money.example", test.urlEditText.getText().toString());

        test.urlEditText.setText("");
        test.findViewById(R.id.rightText).performClick(); // the title bar's confirm
        assertEquals("接口不可为空", ShadowToast.getTextOfLatestToast());
        assertEquals(base, AppGlobals.getWebSite());
        assertFalse(test.isFinishing());
        test.urlEditText.setText("http://money.test.example");
        test.findViewById(R.id.rightText).performClick();
        assertEquals("http://money.test.example", AppGlobals.getWebSite());
        assertTrue(test.isFinishing());
        TestActivity_ reopened = Robolectric.buildActivity(TestActivity_.class).setup().get();
        assertEquals(R.id.rb_environment_daily,
                ((RadioGroup) reopened.findViewById(R.id.rg_environment)).getCheckedRadioButtonId());

        AppGlobals.getUserProfileStore().putBoolean(14, false);
        reopened.findViewById(R.id.btn_clear_user_info).performClick();
        assertTrue(AppGlobals.getUserProfileStore().getBoolean(14, true));
    }

    /** The intent the settings row with this id starts. */
    private Intent openedFromSettings(int row) {
        SetActivity_ set = Robolectric.buildActivity(SetActivity_.class).setup().get();
        set.findViewById(row).performClick();
        return shadowOf(set).getNextStartedActivity();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
    /** The settings screen's links: each row opens its screen, the service row dials the service number. */
    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        SetActivity_ set = Robolectric.buildActivity(SetActivity_.class).setup().get();
        int[] rows = {R.id.set_budget, R.id.set_global_color, R.id.set_feedback, R.id.set_security_statement,
                R.id.set_accounts_mgr, R.id.set_fund_show};
        Class<?>[] screens = {SetBudgetActivity_.class, SetGlobalColorActivity_.class, FeedBackActivity_.class,
                SecurityStatementActivity_.class, AccountsMgrActivity_.class, JalvotraFundShowActivity_.class};
        for (int i = 0; i < rows.length; i++) {
            set.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        }
        set.findViewById(R.id.set_call_service).performClick();
        Intent dial = shadowOf(set).getNextStartedActivity();
        assertEquals("tel:" + set.getString(R.string.service_phone), dial.getDataString());
        set.findViewById(R.id.set_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The settings screen's gesture lock: the switch opens the pad to draw a new pattern, which refuses one under four dots. */
    @Test
    public void gestureLockRefusesTooShortAPattern() throws Exception {
        SetActivity_ set = Robolectric.buildActivity(SetActivity_.class).setup().get();
        CheckedTextView gesture = (CheckedTextView) set.findViewById(R.id.gesture_open);
        assertFalse(gesture.isChecked());
        assertEquals(View.GONE, set.findViewById(R.id.set_gesture_setting).getVisibility());
        gesture.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        GesturesPwdView pad = (GesturesPwdView) ShadowDialog.getLatestDialog().findViewById(R.id.gesturnpwd_2);
        draw(pad, 0, 1, 2);
        assertEquals(set.getString(R.string.GesturesPwdView_input), ShadowToast.getTextOfLatestToast());
        assertNull(AppGlobals.getUserProfileStore().getString(11, null));
    }

    /** The settings screen's clear data / log out: confirming logs the user out and opens the login screen. */
    @Test
    public void logOutOpensTheLoginScreen() throws Exception {
        SetActivity_ set = Robolectric.buildActivity(SetActivity_.class).setup().get();
        set.findViewById(R.id.guide_skip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(RegisterActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("goLoginAct", false));
        assertFalse(set.getAppModules().getDispatcher().isLoggedIn());
        assertTrue(set.isFinishing());
    }

    /** Draws a pattern through these dots (0-8, row by row) on the gesture pad. */
    private static void draw(GesturesPwdView pad, int... dots) {
        pad.layout(0, 0, 600, 900);
        float density = pad.getResources().getDisplayMetrics().density;
        float top = 48 * density;
        float cell = Math.min(600, 900 - top) / 3f;
        float upper = top + (900 - top - cell * 3) / 2f;
        long t = 0;
        for (int i = 0; i < dots.length; i++) {
            float x = (dots[i] % 3) * cell + cell / 2f;
            float y = upper + (dots[i] / 3) * cell + cell / 2f;
            pad.onTouchEvent(MotionEvent.obtain(0, t++, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pad.onTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
