/*
 * Settings screen showing the account name, app version, a gesture-password toggle and a stored
 * boolean toggle under profile key 14, plus links to other screens. init starts a version check
 * and a phone-binding check; their callbacks store results here through the static setters, and
 * onCheckUpdate and openPhoneVerify do nothing until the matching result exists. The activity
 * registers on the event bus in init so a RefreshEvent re-syncs the gesture checkbox, and
 * unregisters in onDestroy.
 */
package com.jalvotra.moneymgr.app.act;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Browser;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.service.DownloadApkService_;
import com.lanrovan.csw.protocols.request.CheckUserPhoneBindRequest;
import com.lanrovan.csw.protocols.request.CheckVersionRequest;
import com.lanrovan.csw.protocols.results.CheckUserPhoneBindResult;
import com.lanrovan.csw.protocols.results.CheckVersionResult;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.msgpack.MessagePack;

import unnamed.ActionDialog;
import unnamed.AgreementDialog;
import unnamed.AppContext;
import unnamed.AppGlobals;
import unnamed.DeepLinkHandler;
import unnamed.FinancialWebFragment;
import unnamed.FundRequestMapper;
import unnamed.GesturePasswordSetupDialog;
import unnamed.IntentUtils;
import unnamed.NetworkUtil;
import unnamed.RefreshEvent;
import unnamed.CancellableRequest;
import unnamed.RequestNullException;
import unnamed.SetDownloadCallback;
import unnamed.SetLogoutCallback;
import unnamed.SetPhoneBindCallback;
import unnamed.SetRefreshCallback;
import unnamed.SetVersionCheckCallback;
import unnamed.ValidationUtils;
import unnamed.ActionTracker;
import unnamed.VersionUpdateDialog;
import unnamed.ViewUtils;
import unnamed.DeviceInfo;

@EActivity(R.layout.act_set)
public class SetActivity extends BaseFragmentActivity {

    /**
     * Filled by the generated subclass before init, and looked up again in init.
     */
    @ViewById(R.id.set_account_name)
    TextView accountNameView;

    @ViewById(R.id.set_version)
    TextView versionView;

    @ViewById(R.id.set_phone_tip)
    public TextView tipView;

    /**
     * The latest version-check request, cancelled before a new one is sent.
     */
    private CancellableRequest checkVersionTask;

    /**
     * Null until setVersionResult stores the check's result; onCheckUpdate does nothing while it
     * is null.
     */
    private CheckVersionResult versionResult;

    /**
     * These static accessors give outside classes, such as the callbacks, access to private state.
     */
    public static CheckVersionResult getVersionResult(SetActivity activity) {
        return activity.versionResult;
    }

    public static void setVersionResult(SetActivity activity, CheckVersionResult result) {
        activity.versionResult = result;
    }

    public static void setPhoneBindResult(SetActivity activity, CheckUserPhoneBindResult result) {
        activity.phoneBindResult = result;
    }

    public static void refreshCheckboxesExternal(SetActivity activity) {
        activity.refreshCheckboxes();
    }

    @AfterViews
    void init() {
        getTitleBar().setLeftItem(R.id.title_left_button, R.string.title_back, true);
        getTitleBar().setTitle(R.string.set_title, 0);
        getTitleBar().setRightVisible(false);
        refreshCheckboxes();
        refreshSettingCheckbox();
        accountNameView = (TextView) findViewById(R.id.set_account_name);
        // The name is set only when logged in; otherwise the layout's text stays.
        if (getAppModules().getDispatcher().isLoggedIn()) {
            accountNameView.setText(getAppModules().getDispatcher().getAccount());
        }
        versionView.setText(getString(R.string.set_version_name,
                DeviceInfo.getVersionName()));
        checkVersion();
        checkPhoneBind();
        // Pairs with the unregister in onDestroy; onEventMainThread receives the events.
        getEventBus().register(this);
        // The test-page row is visible only in debug builds.
        if(AppGlobals.isDebug()){
            ViewUtils.setVisible(findViewById(R.id.set_test));
        }else{
            ViewUtils.setGone(findViewById(R.id.set_test));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getEventBus().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Any non-null event re-syncs the gesture checkbox and its settings row from the profile
     * store.
     */
    public void onEventMainThread(RefreshEvent event) {
        if (event != null) {
            refreshCheckboxes();
        }
    }

    /**
     * Gesture is treated as on when profile key 11 holds a non-empty string; the gesture settings
     * row is shown only then.
     */
    private void refreshCheckboxes() {
        String gesture = getUserProfileStore().getString(11, null);
        boolean isOn = !ValidationUtils.isEmpty(gesture);
        CheckedTextView checkbox = (CheckedTextView) findViewById(R.id.gesture_open);
        if (checkbox != null) {
            checkbox.setChecked(isOn);
        }
        if (isOn) {
            ViewUtils.setVisible(findViewById(R.id.set_gesture_setting));
        } else {
            ViewUtils.setGone(findViewById(R.id.set_gesture_setting));
        }
    }

    private void refreshSettingCheckbox() {
        // Defaults to on when key 14 has never been stored.
        boolean isOn = getUserProfileStore().getBoolean(14, true);
        CheckedTextView checkbox = (CheckedTextView) findViewById(R.id.voice_setting);
        if (checkbox != null) {
            checkbox.setChecked(isOn);
        }
    }

    private void checkVersion() {
        // Cancelling first keeps at most one check outstanding; if sending throws, the field keeps
        // the cancelled handle.
        if (checkVersionTask != null) {
            checkVersionTask.cancel(true);
        }
        CheckVersionRequest request = new CheckVersionRequest();
        try {
            checkVersionTask = getApiService().executeCheckVersion(request,
                    new SetVersionCheckCallback(this, null));
        } catch (RequestNullException e) {
            e.printStackTrace();
        }
    }

    private CancellableRequest phoneBindTask;

    private CheckUserPhoneBindResult phoneBindResult;

    /**
     * Also rerun from onActivityResult after phone verification returns RESULT_OK, to refresh
     * phoneBindResult.
     */
    private void checkPhoneBind() {
        if (phoneBindTask != null) {
            phoneBindTask.cancel(true);
        }
        try {
            phoneBindTask = getApiService().executeCheckUserPhoneBind(
                    new CheckUserPhoneBindRequest(),
                    new SetPhoneBindCallback(this, null));
        } catch (RequestNullException e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.guide_skip)
    public void showClearDialog() {
        ActionTracker.trackAction(77);
        new ActionDialog(getContext(), new SetLogoutCallback(this)).show();
    }

    @Click(R.id.set_security_statement)
    public void openSecurityStatement() {
        ActionTracker.trackAction(78);
        startActivity(DeviceInfo.createActivityIntent(getContext(),
                SecurityStatementActivity_.class));
        overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
    }

    @Click(R.id.voice_setting)
    public void onToggleSetting(View view) {
        if (view instanceof CheckedTextView) {
            CheckedTextView checkbox = (CheckedTextView) view;
            if (checkbox.isChecked()) {
                checkbox.setChecked(false);
            } else {
                checkbox.setChecked(true);
            }
            getUserProfileStore().putBoolean(14, checkbox.isChecked());
            refreshSettingCheckbox();
        }
    }

    @Click(R.id.gesture_open)
    public void onGestureToggle(View view) {
        if (view instanceof CheckedTextView) {
            boolean checking = ((CheckedTextView) view).isChecked();
            ActionTracker.trackActionWithValue(79, checking ? 1 : 0);
            GesturePasswordSetupDialog dialog = ensureActionDialog(checking ? 1 : 2);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    @Click(R.id.set_gesture_setting)
    public void onGestureSettingClick() {
        // Mode 0 when a gesture is stored, else 2; since the row is shown only when a gesture is
        // stored, clicks normally give mode 0.
        String gesture = getUserProfileStore().getString(11, null);
        boolean isOn = !ValidationUtils.isEmpty(gesture);
        int mode = isOn ? 0 : 2;
        GesturePasswordSetupDialog dialog = ensureActionDialog(mode);
        if (dialog != null) {
            dialog.show();
        }
    }

    @Click(R.id.set_fund_show)
    public void openFundShow() {
        ActionTracker.trackAction(81);
        // The fragment is registered with the preference sync, and the id returned travels to the
        // new activity in the ekFragmentRequestId extra.
        FinancialWebFragment fragment = new FinancialWebFragment();
        fragment.loadFromTarget(FundRequestMapper.getFundTarget());
        Intent intent = DeviceInfo.createActivityIntent(this, JalvotraFundShowActivity_.class);
        intent.putExtra("ekFragmentRequestId",
                AppGlobals.getInstance().getPreferenceSync().register(fragment));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
    }

    @Click(R.id.set_accounts_mgr)
    public void openAccountsManager() {
        ActionTracker.trackAction(80);
        startActivity(DeviceInfo.createActivityIntent(this, AccountsMgrActivity_.class));
        overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
    }

    @Click(R.id.set_feedback)
    public void openFeedback() {
        ActionTracker.trackAction(82);
        startActivity(DeviceInfo.createActivityIntent(getContext(),
                FeedBackActivity_.class));
        overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
    }

    @Click(R.id.set_share)
    public void showShareDialog() {
        ActionTracker.trackAction(83);
        AgreementDialog shareDialog = new AgreementDialog(getContext(),
                0);
        shareDialog.show();
    }

    @Click(R.id.set_update)
    public void onCheckUpdate() {
        if (versionResult != null
                && versionResult.hasNewVersion) {
            if (!AppGlobals.getComponent().getSyncManager().getBoolean(55, false)) {

                if (NetworkUtil.getNetworkType(this) ==
                        ConnectivityManager.TYPE_WIFI) {
                    Intent intent = new Intent(getContext(), DownloadApkService_.class);
                    intent.putExtra("downloadUrl",
                            versionResult.url);
                    intent.putExtra("downloadVersion",
                            versionResult.versionNumber);
                    startService(intent);
                } else {
                    VersionUpdateDialog dialog = new VersionUpdateDialog(getContext(),
                            null,
                            new SetDownloadCallback(this));
                    dialog.show();
                }
            }
        }
    }

    @Click(R.id.set_test)
    public void openTestPage(){
        startActivity(DeviceInfo.createActivityIntent(getContext(),
                TestActivity_.class));
    }

    @Click(R.id.set_call_service)
    public void dialServicePhone() {
        // Any Throwable, such as no app being able to handle the tel: URI, is reported as a status
        // message instead of crashing.
        try {
            Uri uri = Uri
                    .parse("tel:" + getString(R.string.service_phone));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());

            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
        } catch (Throwable ex) {
            setStatus(R.string.call_service_failed);
        }
    }

    @Click(R.id.set_global_color)
    public void openGlobalColor(){
        ActionTracker.trackAction(114);
        startActivity(DeviceInfo.createActivityIntent(getContext(),
                SetGlobalColorActivity_.class));
        overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
    }

    @Click(R.id.set_phone_verify)
    public void openPhoneVerify(){
        if(phoneBindResult != null){
            Intent intent = DeviceInfo.createActivityIntent(getContext(),
                    VerifyPhoneActivity_.class);
            MessagePack pack = new MessagePack();
            try {
                byte[] raw = pack.write(phoneBindResult);
                if(raw!=null){
                    ActionTracker.trackAction(112);
                    intent.putExtra("KEBindPhoneData", raw);
                    startActivityForResult(intent, 1007);
                    overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
                }
            } catch (Throwable e) {
                AppGlobals.showToast("数据错误");
            }
        }
    }

    @Click(R.id.set_activity_intro)
    public void openActivityIntro(){
        // The target is the app web site plus a fixed path; the activity starts only when handling
        // succeeds and yields an intent.
        DeepLinkHandler handler = new DeepLinkHandler(this, AppGlobals.getWebSite() + "/cswshare/activityIntro");
        boolean success = handler.handleUri();
        if (success && handler.getIntent() != null) {
            Intent intent = handler.getIntent();
            intent.putExtra("hasActionBar", false);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
        }
    }

    @Click(R.id.set_budget)
    public void openBudget() {
        startActivity(DeviceInfo.createActivityIntent(this, SetBudgetActivity_.class));
    }

    @Override
    public boolean onOptionSelected(int id) {
        if (R.id.title_left_button == id) {
            onBackPressed();
        }
        return super.onOptionSelected(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1007 && resultCode == Activity.RESULT_OK){
            checkPhoneBind();
        }
    }

    /**
     * One dialog is reused across both gesture entry points.
     */
    private GesturePasswordSetupDialog actionDialog;

    /**
     * Creates the dialog and its refresh callback on first use and sets the mode on every call; it
     * never returns null, so the callers' null checks never skip.
     */
    private GesturePasswordSetupDialog ensureActionDialog(int mode) {
        if (actionDialog == null) {
            actionDialog = new GesturePasswordSetupDialog(this);
            actionDialog.setCallback(new SetRefreshCallback(this));
        }
        actionDialog.setMode(mode);
        return actionDialog;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.ban, R.anim.slide_out_down);
    }
}
