/*
 * Login screen that sends a username and password login request through the API service, and that
 * can also log in automatically after a resume by restoring a stored third-party account list.
 * onLoginClick checks the two fields, shows progressDialog and keeps the request in requestHandle
 * so that onDestroy can cancel it. onResume checks a preference flag, unpacks a cached account
 * list with MessagePack and hands it to tryAutoLogin, which picks one account and sends its stored
 * sign as the password. Results come back through onLoginResult, which moves to the main thread
 * before handleLoginResult either starts syncing or shows the error. setupViews creates
 * progressDialog, so it has to run before any login path.
 */
package com.jalvotra.moneymgr.app.act;

import android.text.InputType;
import android.widget.EditText;

import com.lanrovan.csw.protocols.request.UserLoginRequest;

import java.io.ByteArrayInputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;
import org.msgpack.unpacker.Unpacker;

import unnamed.AppGlobals;
import unnamed.CacheFileUtils;
import unnamed.CancellableRequest;
import unnamed.CollectionUtils;
import unnamed.HexUtils;
import unnamed.LoadingDialog;
import unnamed.LoginConfirmListener;
import unnamed.LoginErrorCallback;
import unnamed.LoginResultListener;
import unnamed.LoginRunnable;
import unnamed.Logger;
import unnamed.MsgPack;
import unnamed.OpenWebsiteDialog;
import unnamed.ManualLoginCallback;
import unnamed.ReLoginTipDialog;
import unnamed.RequestException;
import unnamed.ValidationUtils;
import unnamed.ThirdPartyAccount;
import unnamed.ThirdPartyAccountList;
import unnamed.ThirdPartyLoginFragment;
import unnamed.ActionTracker;

@EActivity(R.layout.act_login)
public class LoginActivity extends BaseFragmentActivity implements LoginResultListener {

    /**
     * Both inputs are assigned by the subclass's onViewChanged once the layout is set, so they are
     * null before that.
     */
    @ViewById(R.id.username_input)
    public EditText usernameInput;
    @ViewById(R.id.password_input)
    public EditText passwordInput;

    @FragmentById(R.id.third_party_login_frag)
    ThirdPartyLoginFragment loginFragment;

    /**
     * One dialog is shared by manual login, auto login and handleLoginResult; helper classes reach
     * it through getProgressDialog.
     */
    private LoadingDialog progressDialog;

    private OpenWebsiteDialog helpDialog;

    /**
     * Holds only the most recent login request, whether manual or automatic; onDestroy cancels it.
     */
    private CancellableRequest requestHandle;

    @AfterViews
    void setupViews() {
        // Tapping this title-bar item reaches onOptionSelected, which runs the same path as the
        // login button.
        getTitleBar().setRightItem(R.id.option_login_label, R.string.label_login, false);
        getTitleBar().setLeftItem(R.id.normal_cancel, R.string.title_back, true);
        getTitleBar().setTitleWithSubtitle(R.string.title_login, 0, R.string.account_title_subtitle, 0);
        getTitleBar().setCenterTitle(true);
        progressDialog = new LoadingDialog(getContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is removed right away, so the account restore and the tip dialog run only on
        // the first resume after the flag is set.
        if(getPreferences().getBoolean("showAppUpdateReLoginTip", false)) {
            AppGlobals.getPreferences().edit().remove("showAppUpdateReLoginTip").commit();
            // A missing or empty cache skips unpacking and leaves accounts null, so tryAutoLogin
            // returns false and the tip dialog is shown.
            byte[] accData = CacheFileUtils.readBytes(CacheFileUtils.getFile("cache_file_no_12"));
            ThirdPartyAccountList accounts = null;
            if (accData != null && accData.length > 0) {
                ByteArrayInputStream stream = new ByteArrayInputStream(accData);
                Unpacker unpacker = MsgPack.getInstance().createUnpacker(stream);
                try {
                    accounts = unpacker.read(ThirdPartyAccountList.class);
                    // The cache file is deleted only after the list has been read, so a failed
                    // read leaves the file in place.
                    CacheFileUtils.delete(CacheFileUtils.getFile("cache_file_no_12"));
                } catch (Throwable ex) {
                    // A failed read is only logged; accounts stays null and the flow falls through
                    // to the tip dialog.
                    Logger.logException("LoginActivity", "can't restore old account!", ex);
                } finally {
                    CollectionUtils.closeQuietly(stream);
                    CollectionUtils.closeQuietly(unpacker);
                }
            }
            // The tip dialog appears only when no usable account was found, because tryAutoLogin
            // returns true as soon as it starts a request.
            if (!tryAutoLogin(accounts)) {
                new ReLoginTipDialog(this).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the outstanding login request, if one was started, before the activity goes
        // away.
        if (requestHandle != null) {
            requestHandle.cancel(true);
        }
        super.onDestroy();
    }

    @CheckedChange(R.id.password_vis_toggle)
    public void onPasswordVisibilityChanged(boolean isChecked) {
        // Checked shows the password as plain text; unchecked adds the password variation, which
        // masks it.
        if (isChecked) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor back at the end of the text after the input type has changed.
        passwordInput.setSelection(passwordInput.getText().length());
    }

    @Click(R.id.help_btn)
    public void showHelpDialog() {
        if(helpDialog == null) {
            helpDialog = new OpenWebsiteDialog(this);
        }
        helpDialog.show();
    }

    @Click(R.id.login_btn)
    public void onLoginClick() {
        String name = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (validateInput(name, password)) {
            ActionTracker.trackAction(5);
            UserLoginRequest user = new UserLoginRequest();
            user.name = name;
            // The password is sent through HexUtils.encode rather than as typed; auto login sends
            // the stored sign instead.
            user.password = HexUtils.encode(password);
            progressDialog.show();
            try {
                // A RequestException means the request could not be started, so the dialog is
                // closed here and the message is shown at once.
                requestHandle = getApiService().executeUserLogin(user, new ManualLoginCallback(this, user.name));
            } catch (RequestException e) {
                e.printStackTrace();
                progressDialog.dismiss();
                showMessage(e.getMessage());
            }
        }
    }

    /**
     * Only the first failure is reported: with both fields empty, the user sees the empty-name
     * error.
     */
    private boolean validateInput(String name, String password) {
        boolean flag = true;
        if (ValidationUtils.isEmpty(name)) {
            setStatus(R.string.err_login_name_empty);
            flag = false;
        } else if (ValidationUtils.isEmpty(password)) {
            setStatus(R.string.err_login_password_empty);
            flag = false;
        }
        return flag;
    }

    @Override
    public boolean onOptionSelected(int optionId) {
        // Both title-bar items are handled here and then still passed to super, whose return value
        // is used.
        if (R.id.option_login_label == optionId) {
            onLoginClick();
        } else if (R.id.normal_cancel == optionId) {
            onBackPressed();
        }
        return super.onOptionSelected(optionId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Swaps in this screen's exit animation once super has finished the activity.
        overridePendingTransition(R.anim.ban, R.anim.slide_out_down);
    }

    @Override
    public boolean shouldShowActionBar() {
        return false;
    }

    public static LoadingDialog getProgressDialog(LoginActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Static bridge so that LoginRunnable can call the private handleLoginResult on the main
     * thread.
     */
    public static void handleLoginResultStatic(LoginActivity activity, boolean b, String s) {
        activity.handleLoginResult(b, s);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void onLoginResult(final boolean isSuccess, final String errMsg) {
        if (isMainThread()) {
            handleLoginResult(isSuccess, errMsg);
        } else {
            runOnMainThread(new LoginRunnable(this, isSuccess, errMsg));
        }
    }

    private void handleLoginResult(final boolean isSuccess, final String errMsg) {
        if (isSuccess) {
            // On success the dialog is left open while card data status is fetched and flow sync
            // starts; LoginConfirmListener takes over from there.
            getAppModules().getCardSync().fetchDataStatus(new LoginConfirmListener(this));
            getAppModules().getFlowSyncTask().sync();
        } else if (!isActivityDestroyed()) {
            progressDialog.dismiss();
            showMessage(errMsg);
        }
    }

    private boolean tryAutoLogin(ThirdPartyAccountList accounts) {
        String tipToClear = null;
        // A null list or an empty account list means there is nothing to log in with.
        if (accounts == null || CollectionUtils.isEmpty(accounts.accounts)) {
            return false;
        }

        ThirdPartyAccount defaultAccount = null;
        ThirdPartyAccount selectedAccount = null;

        // Null entries are skipped; selectedAccount ends up as the last account whose isLogined is
        // true.
        for (ThirdPartyAccount acc : accounts.accounts) {
            if (acc == null) {
                continue;
            }
            if (acc.isLogined != null && acc.isLogined) {
                selectedAccount = acc;
            }
            // Type 9 always wins; 900 only if nothing was picked yet; 901 if nothing or a 900 account was picked
            if (acc.accountType != null) {
                // Example: types 900, 901, 9 in that order pick the 900 account, then the 901
                // account, then the 9 account; types 9 then 901 keep the 9 account.
                switch (acc.accountType.intValue()) {
                    case 9:
                        defaultAccount = acc;
                        break;
                    case 900:
                        if (defaultAccount == null) {
                            defaultAccount = acc;
                        }
                        break;
                    case 901:
                        if (defaultAccount == null || (defaultAccount.accountType != null && defaultAccount.accountType == 900)) {
                            defaultAccount = acc;
                        }
                        break;
                }
            }
        }

        // The chosen account needs both a user name and a sign; otherwise the method returns false
        // even though an account was picked.
        if (defaultAccount != null &&
                ValidationUtils.isNotEmpty(defaultAccount.userName) &&
                ValidationUtils.isNotEmpty(defaultAccount.sign)) {

            boolean needToClearOldTip = true;
            usernameInput.setText(defaultAccount.userName);
            // Placeholder text only; the stored password is sent instead
            passwordInput.setText("123456");
            UserLoginRequest user = new UserLoginRequest();
            // Trimmed values are sent, while the input field shows the untrimmed user name.
            user.name = defaultAccount.userName.trim();
            user.password = defaultAccount.sign.trim();
            if (selectedAccount != null) {
                if (defaultAccount == selectedAccount) {
                    needToClearOldTip = false;
                    tipToClear = user.name;
                } else if (ValidationUtils.isNotEmpty(selectedAccount.nickName)){
                    tipToClear = selectedAccount.nickName;
                }
            }

            if (ValidationUtils.isEmpty(tipToClear)) {
                tipToClear = user.name;
            }

            progressDialog.show();
            try {
                // LoginErrorCallback receives the text picked above and the flag, along with this
                // activity.
                requestHandle = getApiService().executeUserLogin(user, new LoginErrorCallback(this, tipToClear, needToClearOldTip));
            } catch (RequestException e) {
                e.printStackTrace();
                // The method still returns true after this failure, so onResume does not show the
                // tip dialog.
                progressDialog.dismiss();
            }
            return true;
        }
        return false;
    }
}
