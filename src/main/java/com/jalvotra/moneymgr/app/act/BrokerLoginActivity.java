/*
 * Shows the login form for importing data from one broker. The broker, and on a repeat import the
 * earlier login info, arrive as MessagePack bytes in the starting intent and are decoded once the
 * views are bound. Together they decide which login type is used and whether the account field is
 * locked. On submit the input is checked, the password is encrypted with RsaCipher and a
 * BrokerLoginRequest is sent, with a loading dialog shown while it runs. onDestroy cancels a
 * request still in flight and posts an ImportRefreshEvent if the shared flag was set, and the
 * static accessors at the end give outside code the private dialog, handler, flag, pending task
 * and login info.
 */
package com.jalvotra.moneymgr.app.act;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrovan.money.stock.request.BrokerLoginRequest;
import com.lanrovan.money.stock.vo.Broker;
import com.lanrovan.money.stock.vo.BrokerLoginInfo;
import com.lanrovan.money.stock.vo.BrokerLoginType;

import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.msgpack.unpacker.Unpacker;

import unnamed.AccountTextWatcher;
import unnamed.AppGlobals;
import unnamed.BrokerLoginResultCallback;
import unnamed.FeedbackDialog;
import unnamed.ImportRefreshEvent;
import unnamed.IntentUtils;
import unnamed.MessageLoadingDialog;
import unnamed.GesturePasswordSetupDialog;
import unnamed.Logger;
import unnamed.MsgPack;
import unnamed.NavigateToMainRunnable;
import unnamed.NetworkUtil;
import unnamed.PasswordTextWatcher;
import unnamed.CancellableRequest;
import unnamed.RsaCipher;
import unnamed.ValidationUtils;
import unnamed.CollectionUtils;
import unnamed.ActionTracker;
import unnamed.ViewUtils;
import unnamed.DeviceInfo;

@EActivity(R.layout.broker_login_act)
public class BrokerLoginActivity extends BaseFragmentActivity {
    @ViewById(R.id.tip)
    TextView tipView;

    @ViewById(R.id.error)
    TextView errorView;

    @ViewById(R.id.account)
    EditText accountInput;

    @ViewById(R.id.password)
    EditText passwordInput;

    @ViewById(R.id.extra)
    EditText extraInput;

    @ViewById(R.id.agree)
    CheckBox agreeCheck;

    @ViewById(R.id.save_token)
    CheckBox saveTokenCheck;

    /**
     * Login type chosen by restoreLoginData. It is non-null whenever that method returns true,
     * which is why setupViews, validateInput and doLogin read it without a check.
     */
    private BrokerLoginType loginType;
    /**
     * Non-null only on a repeat import. restoreLoginData nulls it when its saved type code matches
     * no listed login type, and from then on the screen behaves as a first import.
     */
    private BrokerLoginInfo loginInfo;
    private Broker broker;
    private MessageLoadingDialog loadingDialog;
    /**
     * Handle kept so onDestroy can cancel the request. It is null before any submit and after an
     * encryption failure.
     */
    private CancellableRequest loginRequest;

    /**
     * Starts false and this class only reads it, in onDestroy, so it can change only through the
     * object returned by getDestroyedFlag.
     */
    private AtomicBoolean destroyedFlag = new AtomicBoolean(false);
    private Handler handler;

    private GesturePasswordSetupDialog tipDialog;

    /**
     * Built once per activity and handed out unchanged by getPendingTask.
     */
    private final Runnable pendingTask = new NavigateToMainRunnable(this);

    @Override
    public boolean shouldShowTitleBar() {
        return true;
    }

    @AfterViews
    void onAfterViews() {
        // A failed restore shows a toast and finishes before any view setup, so configureToolbar
        // and setupViews never run with a null broker or login type.
        if (!restoreLoginData()) {
            getSettings().showToastRes(R.string.brokerlogin_error_load_broker_data);
            finish();
        } else {
            configureToolbar();
            setupViews();
        }
    }

    private boolean restoreLoginData() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        // A decoding failure is only logged and leaves broker null, which makes the method return
        // false further down. The finally block closes the stream and unpacker either way.
        byte[] data = intent.getByteArrayExtra("ekBrokerData");
        if ((data != null) && (data.length >= 0)) {
            ByteArrayInputStream stream = new ByteArrayInputStream(data);
            Unpacker unpacker = MsgPack.getInstance().createUnpacker(stream);
            try {
                broker = unpacker.read(Broker.class);
            } catch (Throwable e) {
                Logger.error("BrokerLoginActivity", "can't restore Broker data!", e);
            } finally {
                CollectionUtils.closeQuietly(stream);
                CollectionUtils.closeQuietly(unpacker);
            }
        }

        // A failure here only leaves loginInfo null, so the screen falls back to a first import
        // rather than closing.
        data = intent.getByteArrayExtra("ekBrokerLoginInfoData");
        if ((data != null) && (data.length >= 0)) {
            ByteArrayInputStream stream = new ByteArrayInputStream(data);
            Unpacker unpacker = MsgPack.getInstance().createUnpacker(stream);
            try {
                loginInfo = unpacker.read(BrokerLoginInfo.class);
            } catch (Throwable e) {
                Logger.error("BrokerLoginActivity", "can't restore BrokerLoginInfo data!", e);
            } finally {
                CollectionUtils.closeQuietly(stream);
                CollectionUtils.closeQuietly(unpacker);
            }
        }

        // A missing broker or an empty list of login types fails the whole restore.
        if ((broker != null) && !CollectionUtils.isEmpty(broker.loginTypes)) {
            if (loginInfo == null) {
                BrokerLoginType defauleType = null;
                // First import: the first non-null entry becomes the login type, and a list
                // holding only nulls returns false.
                for (BrokerLoginType loginType : broker.loginTypes) {
                    if (loginType != null) {
                        this.loginType = loginType;
                        defauleType = loginType;
                        break;
                    }
                }

                if ((defauleType == null) || (this.loginType == null)) {
                    return false;
                }
            } else {
                BrokerLoginType defauleType = null;
                // Repeat import: the first non-null entry is kept as a fallback, and the entry
                // whose typeCode equals the saved loginTypeCode is selected, the last one winning
                // if several match. Example: for types [null, A(code 1), B(code 2)] and a saved
                // code of 2, the fallback is A and the login type is B.
                for (BrokerLoginType loginType : broker.loginTypes) {
                    if (loginType == null) {
                        continue;
                    }

                    if (defauleType == null) {
                        defauleType = loginType;
                    }

                    if (loginType.typeCode == loginInfo.loginTypeCode) {
                        this.loginType = loginType;
                    }
                }

                // With a saved code of 3 in that example nothing matches, so an error is shown, A
                // is used and loginInfo is dropped, which makes the user enter everything again.
                if (defauleType == null) {
                    return false;
                } else if (this.loginType == null) {
                    showError("数据出错，请重新输入所有信息登录刷新！");
                    loginType = defauleType;
                    loginInfo = null;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    private void configureToolbar() {
        getTitleBar().setTitleVisible(false);
        getTitleBar().setLeftItem(R.id.org_mgr__tb_back, R.string.common_back, true);
        // A repeat import gets its own prompt and a feedback item on the right; a first import
        // hides that item.
        if (loginInfo != null) {
            tipView.setText(getString(R.string.brokerlogin_prompt_repeat_import,
                    ValidationUtils.nullToEmpty(broker.brokerName)));
            getTitleBar().setRightItem(R.id.org_mgr__tb_option, R.string.feedback_to_us, true);
            getTitleBar().setRightVisible(true);
        } else {
            tipView.setText(getString(R.string.brokerlogin_prompt_first_import,
                    ValidationUtils.nullToEmpty(broker.brokerName)));
            getTitleBar().setRightVisible(false);
        }
    }

    private void setupViews() {
        loadingDialog = new MessageLoadingDialog(this);
        loadingDialog.setFormattedMessage(broker.brokerName);

        // Save-token is on by default for a first import; on a repeat import it keeps the earlier
        // choice.
        saveTokenCheck.setChecked((loginInfo == null) ||
                (loginInfo.isSaveToken));

        accountInput.setHint(getString(R.string.brokerlogin_prompt_account_name,
                ValidationUtils.nullToEmpty(loginType.typeName)));
        // The account is shown masked and locked, so doLogin takes the real account from loginInfo
        // rather than from this field. Any error message stored with the earlier login is shown as
        // well.
        if (loginInfo != null) {
            accountInput.setText(ValidationUtils.maskSensitive(loginInfo.loginAccount));
            accountInput.setFocusable(false);
            accountInput.setEnabled(false);
            showError(loginInfo.errMsg);
        }

        accountInput.addTextChangedListener(new AccountTextWatcher(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
    }

    private void doLogin() {
        // Clears the message from the previous attempt before the new validation.
        showError((String) null);

        String account = null;
        if (loginInfo != null) {
            account = loginInfo.loginAccount;
        } else {
            account = ValidationUtils.removeSpaces(accountInput.getText().toString());
        }

        String certification = ValidationUtils.removeSpaces(passwordInput.getText().toString());

        boolean isAgree = agreeCheck.isChecked();
        boolean isSaveToken = saveTokenCheck.isChecked();

        // The dialog is shown before the request is built, so it covers both the encryption and
        // the sending.
        if (validateInput(account, certification, isAgree)) {
            loadingDialog.show();

            BrokerLoginRequest request = new BrokerLoginRequest();
            request.brokerId = broker.brokerId;
            request.compId = loginType.compId;
            request.loginAccount = account;
            request.loginTypeCode = loginType.typeCode;

            request.imei = NetworkUtil.getImei(AppGlobals.getContext());
            request.clientUUID = DeviceInfo.getDeviceUuid();
            request.deviceName = Build.MODEL;
            request.platformName = "FinApp V" + DeviceInfo.getVersionName();
            request.systemOS = "android " + Build.VERSION.RELEASE;
            request.isSaveToken = isSaveToken;

            // If encryption or executeBrokerLogin throws, a toast is shown, the handle is dropped
            // and the dialog is dismissed, so the screen is not left waiting.
            try {
                request.password = RsaCipher.encryptWithBuiltInKey(certification);
                loginRequest = getApiService()
                        .executeBrokerLogin(request, new BrokerLoginResultCallback(this, null));
            } catch (Exception ex) {
                ex.printStackTrace();
                AppGlobals.showToast("数据错误，请联系客服！");
                loginRequest = null;
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * The checks run in a fixed order and only the first failure is shown. Example: a filled
     * account, the password "abc12" (5 characters) and a ticked box give the length message, and
     * the agreement check is never reached.
     */
    private boolean validateInput(String account, String password, boolean isAgree) {
        String errmsg = null;
        if (TextUtils.isEmpty(account)) {
            errmsg = getString(R.string.brokerlogin_error_require_account,
                    loginType.typeName);
        }

        if (errmsg == null) {
            if (TextUtils.isEmpty(password)) {
                errmsg = getString(R.string.brokerlogin_error_require_password);
            }
        }

        if (errmsg == null) {
            // The password is non-null here, because a null password already failed the isEmpty
            // check.
            if (password.length() < 6) {
                errmsg = getString(R.string.brokerlogin_error_required_password_length);
            }
        }

        if (errmsg == null) {
            if (!isAgree) {
                errmsg = getString(R.string.brokerlogin_error_require_agree);
            }
        }

        boolean isValid;
        if (errmsg == null) {
            isValid = true;
        } else {
            showError(errmsg);
            isValid = false;
        }

        return isValid;
    }

    /**
     * A null or empty message hides the view, so showError(null) clears any shown error.
     */
    private void showError(String message) {
        errorView.setText(message);
        if (ValidationUtils.isEmpty(message)) {
            ViewUtils.setGone(errorView);
        } else {
            ViewUtils.setVisible(errorView);
        }
    }

    @Override
    public void onBackPressed() {
        refreshHelper();
        super.onBackPressed();
        overridePendingTransition(R.anim.push_none, R.anim.push_out_down_to_bottom);
    }


    @Override
    protected void onDestroy() {
        // Posts the refresh event only if outside code set the flag, then cancels any request
        // still running.
        if (destroyedFlag.get()) {
            getEventBus().post(new ImportRefreshEvent());
        }

        if (loginRequest != null) {
            loginRequest.cancel(true);
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionSelected(int which) {
        // The back item behaves like the back key. The option item, visible only on a repeat
        // import, opens the feedback screen; other ids go to the superclass.
        if (R.id.org_mgr__tb_back == which) {
            onBackPressed();
        } else if (R.id.org_mgr__tb_option == which) {
            startActivity(DeviceInfo.createActivityIntent(this, FeedBackActivity_.class));
            overridePendingTransition(R.anim.push_in_right_to_left,
                    R.anim.push_none);
        } else {
            return super.onOptionSelected(which);
        }
        return true;
    }

    @Click(R.id.submit)
    public void onLoginClick() {
        ActionTracker.trackAction(107);
        refreshHelper();

        doLogin();
    }

    /**
     * One dialog is created lazily and reused, and its mode is set again on each call.
     */
    private GesturePasswordSetupDialog getOrCreateDialog(int decision) {
        if (tipDialog == null) {
            tipDialog = new GesturePasswordSetupDialog(this);
        }

        tipDialog.setMode(decision);
        return tipDialog;
    }

    @Click({R.id.tip, R.id.security})
    public void onSecurityStatementClick() {
        refreshHelper();

        startActivity(DeviceInfo.createActivityIntent(getContext(),
                SecurityStatementActivity_.class));
        overridePendingTransition(R.anim.push_in_right_to_left,
                R.anim.push_none);
    }

    @Click(R.id.retry)
    public void onSelectClick() {
        refreshHelper();

        FeedbackDialog dialog = new FeedbackDialog(getContext(), this,
                getOrCreateDialog(2));
        dialog.show();
    }

    @Click(R.id.login)
    public void onAgreementClick() {
        ActionTracker.trackAction(104);
        refreshHelper();

        Intent intent = DeviceInfo.createActivityIntent(this, WebActivity_.class);
        intent.putExtra("PushOpenUrl", "http://cdn.finance-app.example/qian/SecurityAgreement.htm");
        startActivity(intent);
        overridePendingTransition(R.anim.push_in_right_to_left,
                R.anim.push_none);
    }

    /**
     * Stores the handler on the activity and returns that same handler.
     */
    public static Handler setHandler(BrokerLoginActivity activity, Handler handler) {
        activity.handler = handler;
        return handler;
    }

    public static MessageLoadingDialog getLoadingDialog(BrokerLoginActivity activity) {
        return activity.loadingDialog;
    }

    public static void showErrorMessage(BrokerLoginActivity activity, String errMsg) {
        activity.showError(errMsg);
    }

    public static AtomicBoolean getDestroyedFlag(BrokerLoginActivity activity) {
        return activity.destroyedFlag;
    }

    public static Handler getHandler(BrokerLoginActivity activity) {
        return activity.handler;
    }

    public static Runnable getPendingTask(BrokerLoginActivity activity) {
        return activity.pendingTask;
    }

    public static BrokerLoginInfo getLoginInfo(BrokerLoginActivity activity) {
        return activity.loginInfo;
    }
}
