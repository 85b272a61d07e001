/*
 * Lets a user register with a mobile-number name and a password, or go to the login screen, and
 * then routes into the app. Registration validates the inputs, shows progressDialog and sends a
 * UserRegisterRequest whose RegisterCallback reports back through the static helpers or
 * onLoginResult. handleLogin then starts the data syncs on success, or dismisses the dialog and
 * shows the error on failure. A successful result from the login screen, or a call to
 * proceedRegister, ends in enterApp, which picks the next screen, posts FinishActivityEvent and
 * finishes. Callbacks may arrive off the main thread, so showLoading and onLoginResult move their
 * work onto it.
 */
package com.jalvotra.moneymgr.app.act;

import android.content.Intent;
import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;
import com.lanrovan.csw.protocols.request.UserRegisterRequest;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;

import unnamed.MessageLoadingDialog;
import unnamed.ThirdPartyLoginFragment;
import unnamed.LoginResultListener;
import unnamed.AppGlobals;
import unnamed.ActionTracker;
import unnamed.ActivityReference;
import unnamed.CancellableRequest;
import unnamed.RequestException;
import unnamed.DeviceInfo;
import unnamed.FinishActivityEvent;
import unnamed.HexUtils;
import unnamed.ValidationUtils;
import unnamed.TrimmingTextWatcher;
import unnamed.RegisterDialogShowTask;
import unnamed.RegisterMessagePoster;
import unnamed.RegisterDismissCallback;
import unnamed.RegisterCallback;

@EActivity(R.layout.activity_register)
public class RegisterActivity extends BaseFragmentActivity implements LoginResultListener {
    @ViewById(R.id.input_name)
    EditText usernameInput;
    @ViewById(R.id.input_password)
    public EditText passwordInput;
    @ViewById(R.id.tv_agreement)
    TextView agreementView;
    @FragmentById(R.id.fragment)
    ThirdPartyLoginFragment contentFragment;

    /**
     * Request code used by both launches of LoginActivity_; onActivityResult acts only on results
     * that carry this code.
     */
    private final int loginRequestCode = 1101;
    private MessageLoadingDialog progressDialog;
    /**
     * Handle of the latest registration request, kept so onDestroy can cancel it; each register
     * attempt replaces it.
     */
    private CancellableRequest requestHandle;

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Runs once the views are bound. The dialog is created here because onRegisterClick,
     * showLoading and handleLogin all use it, so none of them may run before this method.
     */
    @AfterViews
    void initViews() {
        getTitleBar().setTitleWithSubtitle(R.string.label_register, 0, R.string.account_title_subtitle, 0);
        getTitleBar().setRightItem(R.id.titlebar_action, R.string.page_next, false);
        getTitleBar().setLeftItem(R.id.title_left_button, R.string.back, true);
        getTitleBar().setDividerVisible(true);

        progressDialog = new MessageLoadingDialog(getContext());
        this.getMessageBus().post(new ActivityReference(this));

        // Writes false under key 23 of the user profile store each time the views are set up.
        AppGlobals.getUserProfileStore().putBoolean(23, false);
        //根据goLoginAct参数判断是否直接跳转到登录页面
        Intent intent = getIntent();
        // With the goLoginAct extra set to true the login screen opens at once; a missing intent
        // or extra keeps the user on this screen.
        if(intent != null && intent.getBooleanExtra("goLoginAct",false)) {
            startActivityForResult(DeviceInfo.createActivityIntent(getContext(), LoginActivity_.class), loginRequestCode);
        }
        passwordInput.addTextChangedListener(new TrimmingTextWatcher(this));
    }

    @Override
    protected void onDestroy() {
        if (requestHandle != null) {
            // Cancels an outstanding request so its callback does not reach this activity after it
            // is torn down.
            requestHandle.cancel(true);
        }
        super.onDestroy();
    }

    @CheckedChange(R.id.checkbox_password)
    public void onPasswordVisibilityChanged(boolean checked, CompoundButton buttonView) {
        // Checked shows the password as plain text; unchecked restores the masked password
        // variation.
        if (checked) {
            this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can move the caret, so it is put back at the end of the text.
        passwordInput.setSelection(passwordInput.getText().length());
    }

    @Click(R.id.tv_login)
    public void onLoginClick() {
        ActionTracker.trackAction(4);
        startActivityForResult(DeviceInfo.createActivityIntent(getContext(), LoginActivity_.class), loginRequestCode);
        overridePendingTransition(R.anim.fade_in, R.anim.activity_hold);
    }

    @Click(R.id.btn_register)
    public void onRegisterClick() {
        String userName = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();

        // validateInput trims only its own copy of the password, so the password is trimmed again
        // here before encoding; the user name is sent as entered.
        if (validateInput(userName, password)) {
            password = password.trim();
            progressDialog.show();

            ActionTracker.trackAction(2);
            UserRegisterRequest request = new UserRegisterRequest();
            request.name = userName;
            // The password goes out only in the form that HexUtils.encodePassword returns.
            request.password = HexUtils.encodePassword(password);
            try {
                // The handle is stored so onDestroy can cancel it. If the call throws
                // RequestException, no callback will follow, so the dialog is dismissed here and
                // the message is shown.
                this.requestHandle = this.getApiService().executeUserRegister(request, new RegisterCallback(this, userName));
            } catch (RequestException e) {
                e.printStackTrace();
                progressDialog.dismiss();
                showMessage(e.getMessage());
            }
        }
    }

    @Override
    public boolean onToolbarItemClick(int id) {
        // The right title-bar action submits like the register button and the left one acts as
        // back; any other id returns true without reaching the base class.
        if (R.id.titlebar_action == id) {
            onRegisterClick();
        } else if (R.id.title_left_button == id) {
            onBackPressed();
        } else {
            return true;
        }
        return super.onToolbarItemClick(id);
    }

    @Override
    public void onBackPressed() {
        // Back always opens GuideActivity_ before this activity closes, instead of only returning
        // to the previous screen.
        this.startActivity(DeviceInfo.createActivityIntent(getContext(), GuideActivity_.class));
        overridePendingTransition(R.anim.horizontal2right_enter, R.anim.activity_left_out);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the login screen launched with loginRequestCode enters the
        // app; a cancelled login leaves the user here.
        if(requestCode == loginRequestCode && resultCode == RESULT_OK) {
            this.enterApp();
        }
    }

    /**
     * Checks run in order and stop at the first failure, which is reported through setStatus. The
     * password is trimmed before it is checked, so "  abc12  " has length 5 and sets
     * err_password_not_properly, while "abcdef" (6 characters) and a 20-character password pass.
     */
    private boolean validateInput(String userName, String password) {
        if (ValidationUtils.isBlank(userName)) {
            setStatus(R.string.err_name_not_null);
        } else if (! ValidationUtils.isMobile(userName)) {
            setStatus(R.string.err_name_not_properly);
        } else {
            password = password != null ? password : "";
            password = password.trim();
            if (ValidationUtils.isEmpty(password)) {
                setStatus(R.string.err_password_not_null);
            } else if (password.length() < 6 || password.length() > 20) {
                setStatus(R.string.err_password_not_properly);
            } else {
                return true;
            }
        }
        return false;
    }

    private void enterApp() {
        // Profile flag 42 picks the next screen: MainActivity_ when it is true, otherwise
        // SelectImpAccountActivity_, which is also chosen when the flag is unset.
        if (getUserProfileStore().getBoolean(42, false)) {
            this.startActivity(DeviceInfo.createActivityIntent(this, MainActivity_.class));
        } else {
            this.startActivity(DeviceInfo.createActivityIntent(this, SelectImpAccountActivity_.class));
        }

        // FinishActivityEvent is posted on the message bus before this activity finishes itself.
        this.getMessageBus().post(new FinishActivityEvent());
        this.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.activity_hold);
    }

    /**
     * These static helpers let callback and task classes outside this class reach the private
     * dialog, handleLogin and enterApp.
     */
    public static MessageLoadingDialog getProgressDialog(RegisterActivity activity) {
        return activity.progressDialog;
    }

    public static void handleRegisterResult(RegisterActivity activity, boolean success, String message) {
        activity.handleLogin(success, message);
    }

    public static void proceedRegister(RegisterActivity activity) {
        activity.enterApp();
    }

    @Override
    public void showLoading() {
        // Dialogs must be shown on the main thread, so calls from other threads go through
        // RegisterDialogShowTask.
        if (isMainThread()) {
            progressDialog.show();
        } else {
            runOnMainThread(new RegisterDialogShowTask(this));
        }
    }

    @Override
    public void onLoginResult(boolean success, String message) {
        if (isMainThread()) {
            handleLogin(success, message);
        } else {
            runOnMainThread(new RegisterMessagePoster(this, success, message));
        }
    }

    /**
     * On success the dialog stays up while card status is fetched with RegisterDismissCallback and
     * the flow sync starts. On failure the dialog is dismissed and the message is shown, but both
     * steps are skipped once the activity is destroyed.
     */
    private void handleLogin(boolean success, String message) {
        if (success) {
            getAppModules().getCardSync().fetchDataStatus(new RegisterDismissCallback(this));
            getAppModules().getFlowSyncTask().sync();
        } else if (!isActivityDestroyed()) {
            progressDialog.dismiss();
            showMessage(message);
        }
    }
}
