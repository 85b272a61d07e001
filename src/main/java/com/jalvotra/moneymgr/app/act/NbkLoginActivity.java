/*
 * Shows the bank-account login form in two modes. Add mode is used when the intent carries only
 * bank data; edit mode is used when it also carries an existing entry, whose own bank replaces the
 * one read. initAfterViews runs readIntentData first and finishes the activity if it fails;
 * otherwise setupTitle and setupInputs build the title bar, input-type tabs and checkboxes from
 * bank and entry. Tab changes flow through onInputTypeSelected and applyInputType, which swap the
 * account field's watcher, keyboard type and hints, while inputCache keeps each type's typed text.
 * The next button runs submitLogin, which validates, encrypts the password or hands off to an
 * NbkLoginAction, and calls doLogin to start the sync request with a fresh NbkLoginResultHandler.
 */
package com.jalvotra.moneymgr.app.act;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;
import com.lanrovan.csw.protocols.request.NbkLoginByEntryRequest;
import com.lanrovan.csw.protocols.request.NbkLoginRequest;
import com.lanrovan.csw.protocols.vo.NbkBank;
import com.lanrovan.csw.protocols.vo.NbkEntry;
import com.lanrovan.csw.protocols.vo.NbkInputTypeInfo;

import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;
import org.msgpack.unpacker.Unpacker;

import unnamed.AccountChangedEvent;
import unnamed.ActionTracker;
import unnamed.AgreementDialog;
import unnamed.AppGlobals;
import unnamed.CollectionUtils;
import unnamed.DeviceInfo;
import unnamed.FeedbackDialog;
import unnamed.GesturePasswordSetupDialog;
import unnamed.KeyboardController;
import unnamed.LoadingDialog;
import unnamed.MessageLoadingDialog;
import unnamed.Logger;
import unnamed.MessagePackFactory;
import unnamed.NbkInputTypeHelper;
import unnamed.NbkLoginAction;
import unnamed.NbkLoginResultHandler;
import unnamed.PasswordFieldWatcher;
import unnamed.PasswordWatcher;
import unnamed.PhoneNoticeDialog;
import unnamed.SecurityNoticeDialog;
import unnamed.SecurityStatementDialog;
import unnamed.Task;
import unnamed.ValidationUtils;
import unnamed.VerificationDialog;
import unnamed.ViewUtils;

/**
 * 银行账号登录界面
 */
@EActivity(R.layout.config_cpd_login)
public class NbkLoginActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private static final String LOG_TAG = "NbkLoginActivity";

    @ViewById(R.id.time_tip_text)
    TextView titleText;

    @ViewById(R.id.type)
    TextView errorText;
    @ViewById(R.id.effective_date)
    EditText accountInput;
    @ViewById(R.id.pwd)
    EditText passwordInput;
    @ViewById(R.id.tip)
    EditText tipInput;
    @ViewById(R.id.radio_group)
    RadioGroup inputTypeGroup;
    @ViewById(R.id.clear_data_cb)
    CheckBox agreementCheckBox;
    @ViewById(R.id.save_pwd_cb)
    CheckBox savePwdCheckBox;
    @ViewById(R.id.show)
    ImageView showImage;
    @ViewById(R.id.more_type)
    TextView moreTypeText;
    @ViewById(R.id.account_keyboard)
    KeyboardView keyboardView;

    /**
     * Both dialogs are created in setupInputs, so they are null until the views are set up; other
     * classes reach them through the access* bridges below.
     */
    private VerificationDialog verificationDialog;
    private MessageLoadingDialog loadingDialog;

    // 登录界面软件盘，用来替代原生输入框输入输入
    private KeyboardController keyboardController;

    // 是否保存密码的初始值
    private Boolean savePwdDefault;

    // 银行信息
    private NbkBank bank;

    /**
     * The existing account being edited, decoded from the intent. Null means add mode, and most
     * branches below test it to choose between the two modes.
     */
    private NbkEntry entry;

    // 当前选中输入的类型
    private NbkInputTypeInfo inputTypeInfo;

    private GesturePasswordSetupDialog gesturePasswordSetupDialog;

    /**
     * Exposed through accessAccountChanged. onDestroy posts an AccountChangedEvent only when it
     * holds true.
     */
    private AtomicBoolean accountChanged = new AtomicBoolean(false);

    /**
     * Keyed by NbkInputTypeInfo.type, it holds the account text typed under each tab so that
     * switching back restores it. SparseArray.append replaces the value when the key is already
     * present.
     */
    private final SparseArray<String> inputCache = new SparseArray<String>();

    /**
     * The watcher applyInputType last attached to accountInput. It is kept so it can be removed
     * before another is attached, so two watchers never act on the same field.
     */
    private TextWatcher inputWatcher;

    /**
     * Handler for the login in flight. doLogin and onDestroy remove it from the currency sync's
     * filter listeners, so at most one handler from this activity stays registered.
     */
    private NbkLoginResultHandler resultHandler;

    /**
     * These static bridges expose private fields and methods to helper classes such as the dialogs
     * and listeners; they add no logic of their own.
     */
    public static MessageLoadingDialog accessLoadingDialog(NbkLoginActivity activity) {
        return activity.loadingDialog;
    }

    public static void accessShowError(NbkLoginActivity activity, String errorTxt) {
        activity.showError(errorTxt);
    }

    public static void accessDoLogin(NbkLoginActivity activity, String entryName, String pwd, boolean savePwd) {
        activity.doLogin(entryName, pwd, savePwd);
    }

    public static AtomicBoolean accessAccountChanged(NbkLoginActivity activity) {
        return activity.accountChanged;
    }

    public static NbkEntry accessEntry(NbkLoginActivity activity) {
        return activity.entry;
    }

    public static VerificationDialog accessVerificationDialog(NbkLoginActivity activity) {
        return activity.verificationDialog;
    }

    public static NbkLoginResultHandler accessResultHandler(NbkLoginActivity activity) {
        return activity.resultHandler;
    }

    /**
     * Creates the GesturePasswordSetupDialog once and reuses it afterwards, only changing its mode
     * on each call; onInputTypeHelpClick passes mode 2.
     */
    private GesturePasswordSetupDialog configureDialogHelper(int type) {
        if (gesturePasswordSetupDialog == null) {
            gesturePasswordSetupDialog = new GesturePasswordSetupDialog(this);
        }
        gesturePasswordSetupDialog.setMode(type);
        return gesturePasswordSetupDialog;
    }

    @Click({R.id.time_tip_text, R.id.close_btn})
    public void onSecurityStatementClick() {
        Intent statementIntent = DeviceInfo.createActivityIntent(getContext(), SecurityStatementActivity_.class);
        startActivity(statementIntent);
        overridePendingTransition(R.anim.a_in_from_right_or_portrait_up, R.anim.a_out_to_left_or_portrait_down);
    }

    @Click(R.id.save_pwd_cb)
    public void onSavePwdClick() {
        // The dialog appears only when the box ends up ticked and the bank uses an SMS captcha;
        // unticking, or a bank without a captcha, shows nothing.
        if (savePwdCheckBox.isChecked() && bank.hasSmsCaptcha) {
            new LoadingDialog(this).show();
        }
    }

    @Click(R.id.addiact_input_type)
    public void onInputTypeHelpClick() {
        ActionTracker.trackAction(43);
        hideKeyboard();
        FeedbackDialog feedbackDialog = new FeedbackDialog(getContext(), this, configureDialogHelper(2));
        feedbackDialog.show();
    }

    @Click(R.id.contact_phone)
    public void onContactPhoneClick() {
        hideKeyboard();
        // Nothing is shown before an input type is selected. Otherwise a query-password type gets
        // SecurityNoticeDialog and every other type gets SecurityStatementDialog, both given the
        // bank name and phone with null replaced by empty.
        if(inputTypeInfo!=null) {
            if(NbkInputTypeHelper.isQueryPassword(inputTypeInfo)) {
                new SecurityNoticeDialog(this, ValidationUtils.nullToEmpty(bank.bankName), ValidationUtils.nullToEmpty(bank.phone)).show();
            }else {
                new SecurityStatementDialog(this, ValidationUtils.nullToEmpty(bank.bankName), ValidationUtils.nullToEmpty(bank.phone)).show();
            }
        }
    }

    @Click(R.id.more_type)
    public void onMoreTypeClick() {
        hideKeyboard();
        new PhoneNoticeDialog(this, ValidationUtils.nullToEmpty(bank.bankName), ValidationUtils.nullToEmpty(bank.phone)).show();
        if(keyboardController!=null) {
            keyboardController.dismiss();
        }
    }

    @Click(R.id.tip_tip_text)
    public void onAgreementClick() {
        ActionTracker.trackAction(19);
        hideKeyboard();

        AgreementDialog dialog = new AgreementDialog(getContext(), 0);
        dialog.show();
    }

    /**
     * 隐藏键盘后提交登录
     */
    @Click(R.id.btn_next)
    public void onNextClick() {
        hideKeyboard();

        submitLogin();
    }

    @Touch(R.id.effective_date)
    public boolean onAccountTouch(View v, MotionEvent event) {
        if (keyboardController != null) {
            keyboardController.onTouch(v, event);
        }
        // Returning false leaves the event unconsumed, so the EditText still handles the touch
        // after the keyboard controller has seen it.
        return false;
    }

    @FocusChange(R.id.effective_date)
    public void onAccountFocusChange(View v, boolean hasFocus) {
        if (keyboardController != null) {
            keyboardController.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group != null) {
            // When checkedId matches no view, findViewById returns null and onInputTypeSelected
            // ignores the call.
            View checked = group.findViewById(checkedId);
            onInputTypeSelected(checked);
        }
    }

    /**
     * The order matters: the old type's text is saved before applyInputType changes inputTypeInfo,
     * and the new type's text is read afterwards. For example, text typed under type 1, followed
     * by a switch to type 2, is stored under key 1, and the field then shows what was cached for
     * key 2, or nothing. If the tab's tag is not an NbkInputTypeInfo, inputTypeInfo is unchanged
     * and the field gets back the text just saved.
     */
    private void onInputTypeSelected(View tab) {
        if (tab != null) {
            // backup current input state
            if (inputTypeInfo != null) {
                inputCache.append(inputTypeInfo.type, accountInput.getText().toString());
            }

            Object tag = tab.getTag();
            if (tag != null && tag instanceof NbkInputTypeInfo) {
                applyInputType((NbkInputTypeInfo) tag, true);
            }

            String value = inputTypeInfo != null ? inputCache.get(inputTypeInfo.type) : null;
            accountInput.setText(ValidationUtils.nullToEmpty(value));
        }
    }

    private void hideKeyboard() {
        // keyboardController exists only in add mode, so in edit mode this only calls
        // refreshHelper.
        if (keyboardController != null) {
            keyboardController.dismiss();
        }
        refreshHelper();
    }

    /**
     * 保存密码复选框的默认状态：优先使用intent传入的值，编辑模式下看账户是否已有密码，否则没有短信验证码时默认选中
     */
    private boolean isSavePwdChecked() {
        // readIntentData sets savePwdDefault whenever it succeeds, defaulting to true when the
        // extra is missing. After a normal start the first branch therefore decides, and the entry
        // and bank fallbacks apply only if it was never set.
        return savePwdDefault != null ? savePwdDefault : entry != null ? entry.hasPwd : !bank.hasSmsCaptcha;
    }

    @Override
    public boolean onOptionSelected(int optionId) {
        // Returns true for the two ids handled here; any other id goes to the superclass. The
        // right-hand button, labelled with R.string.delete in edit mode, opens FeedBackActivity_.
        if (R.id.common_title_bar_cancel_button == optionId) {
            onBackPressed();
        } else if (R.id.common_title_bar_feedback_button == optionId) {
            Intent i = DeviceInfo.createActivityIntent(this, FeedBackActivity_.class);
            startActivity(i);
            overridePendingTransition(R.anim.a_in_from_right_or_portrait_up, R.anim.a_out_to_left_or_portrait_down);
        } else {
            return super.onOptionSelected(optionId);
        }
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The first back press only hides an open custom keyboard; the activity closes on a press
        // made while no keyboard is showing, with the reverse slide animation.
        if (keyboardController != null && keyboardController.isShowing()) {
            keyboardController.hide();
        } else {
            refreshHelper();
            super.onBackPressed();
            overridePendingTransition(R.anim.a_in_from_left_or_portrait_down, R.anim.a_out_to_right_or_portrait_up);
        }
    }

    @Override
    protected void onDestroy() {
        // The event is posted and the handler removed before super.onDestroy, so the handler is no
        // longer registered with the currency sync once the activity is destroyed.
        if (accountChanged.get()) {
            getEventBus().post(new AccountChangedEvent());
        }

        if (resultHandler != null) {
            getAppModules().getCurrencySync().removeFilterListener(resultHandler);
        }

        super.onDestroy();
    }

    @AfterViews
    void initAfterViews() {
        // setupTitle and setupInputs dereference bank without checks, so they must only run after
        // a successful read.
        if (!readIntentData()) {
            setStatus(R.string.cpd_invalid_script);
            finish();
        } else {
            setupTitle();
            setupInputs();
        }
    }


    /**
     * 从intent里面读取账户和银行数据，读取成功时返回true
     */
    private boolean readIntentData() {
        // Becomes true only when a bank with at least one input type is available after both
        // extras are read.
        boolean readOk = false;
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras are MessagePack bytes decoded into NbkEntry and NbkBank. A decode
            // failure is logged and leaves the field null, and the streams are closed in finally
            // on either path.
            byte[] entryData = getIntent().getByteArrayExtra("ekNBKentryiesData");
            if (entryData != null && entryData.length >= 0) {
                ByteArrayInputStream is = new ByteArrayInputStream(entryData);
                Unpacker unpacker = MessagePackFactory.getMessagePack().createUnpacker(is);
                try {
                    entry = unpacker.read(NbkEntry.class);
                } catch (Throwable ex) {
                    Logger.error(LOG_TAG, "can't restore entry data!", ex);
                } finally {
                    CollectionUtils.closeQuietly(is);
                    CollectionUtils.closeQuietly(unpacker);
                }
            }

            byte[] bankData = getIntent().getByteArrayExtra("ekNBKbankData");
            if (bankData != null && bankData.length >= 0) {
                ByteArrayInputStream is = new ByteArrayInputStream(bankData);
                Unpacker unpacker = MessagePackFactory.getMessagePack().createUnpacker(is);
                try {
                    bank = unpacker.read(NbkBank.class);
                } catch (Throwable ex) {
                    Logger.error(LOG_TAG, "can't restore bank data!", ex);
                } finally {
                    CollectionUtils.closeQuietly(is);
                    CollectionUtils.closeQuietly(unpacker);
                }
            }

            // The entry's bank overrides the bank extra. If entry.nbkBank is null, bank becomes
            // null and readOk stays false.
            if (entry != null) {
                // update bank in edit mode
                bank = entry.nbkBank;
            }

            if (bank != null && !CollectionUtils.isEmpty(bank.nbkInputTypeInfos)) {
                // Defaults to true when the intent lacks this extra.
                savePwdDefault = intent.getBooleanExtra("ekAutoImpSwitchIsOpen", true);

                // 编辑模式的时候，需要根据账户的acctype 确定输入框要显示的类型
                if (entry != null) {
                    // Picks the bank input type whose type equals the entry's nbkInputType. If
                    // none matches, inputTypeInfo stays null and applyInputType in setupInputs
                    // then does nothing.
                    inputTypeInfo = null;
                    for (int i = 0; i < bank.nbkInputTypeInfos.size(); i ++) {
                        NbkInputTypeInfo temp = bank.nbkInputTypeInfos.get(i);
                        if (temp != null && temp.type == entry.nbkInputType) {
                            inputTypeInfo = temp;
                            break;
                        }
                    }
                }

                readOk = true;
            }
        }

        return readOk;
    }

    private void setupTitle() {
        getTitleBar().setTitleVisible(false);

        // show back menu
        getTitleBar().setLeftItem(R.id.common_title_bar_cancel_button, R.string.edit_cancel, true);

        // edit mode，show feedback menu，add mode，hide feedback menu
        if (entry != null) {
            // The title text and right-hand button differ by mode: edit mode shows the button, and
            // add mode hides it.
            titleText.setText(getString(R.string.cpd_tip_title_edit, ValidationUtils.nullToEmpty(bank.bankName)));
            getTitleBar().setRightItem(R.id.common_title_bar_feedback_button, R.string.delete, true);
            getTitleBar().setRightVisible(true);
        } else {
            titleText.setText(getString(R.string.add_cpd_tip_title, ValidationUtils.nullToEmpty(bank.bankName)));
            getTitleBar().setRightVisible(false);
        }
    }

    private void setupInputs() {
        loadingDialog = new MessageLoadingDialog(this);
        verificationDialog = new VerificationDialog(this);

        // Every tab is hidden first. Edit mode leaves them all hidden, while add mode makes one
        // visible per bank input type.
        for (int i = 0; i < inputTypeGroup.getChildCount(); i++) {
            ViewUtils.setGone(inputTypeGroup.getChildAt(i));
        }
        savePwdCheckBox.setChecked(isSavePwdChecked());

        if(entry != null) {
            applyInputType(inputTypeInfo, false);
            // Edit mode shows the masked entry name read-only and creates no custom keyboard;
            // submitLogin sends the real entry.entryName, not this text.
            accountInput.setText(ValidationUtils.maskSensitive(entry.entryName));
            accountInput.setFocusable(false);
            accountInput.setEnabled(false);

            // This fixed text marks an entry with a stored password. submitLogin recognises it
            // unchanged and then sends a null password.
            passwordInput.setText(entry.hasPwd ? "我是查询密码" : "");

            ViewUtils.setGone(findViewById(R.id.agreement_txt));
            showError(entry.errMsg);
        } else {
            keyboardController = new KeyboardController(this, keyboardView, accountInput);

            // The loop runs to the list size, but getChildAt returns null past the group's last
            // child, so extra input types get no tab.
            for (int i = 0; i < bank.nbkInputTypeInfos.size(); i ++) {
                View childView = inputTypeGroup.getChildAt(i);
                if (childView != null && childView instanceof RadioButton) {
                    RadioButton accountTab = (RadioButton) childView;
                    ViewUtils.setVisible(accountTab);

                    NbkInputTypeInfo typeInfo = bank.nbkInputTypeInfos.get(i);
                    accountTab.setTag(typeInfo);
                    accountTab.setText(NbkInputTypeHelper.getAccHint(typeInfo));
                    // select first item
                    if (i == 0) {
                        inputTypeInfo = typeInfo;
                        // The checked-change listener is only attached at the end of this method,
                        // so this check does not trigger onInputTypeSelected; applyInputType below
                        // applies the first type explicitly.
                        inputTypeGroup.check(accountTab.getId());
                    }
                }
            }

            // agreement_txt is visible only when the bank offers more than one input type.
            if (bank.nbkInputTypeInfos.size() > 1) {
                ViewUtils.setVisible(findViewById(R.id.agreement_txt));
            } else {
                ViewUtils.setGone(findViewById(R.id.agreement_txt));
            }

            applyInputType(inputTypeInfo, true);
        }

        // Listeners are attached last so the programmatic setup above does not fire them.
        inputTypeGroup.setOnCheckedChangeListener(this);
        passwordInput.addTextChangedListener(new PasswordFieldWatcher(this));
    }

    /**
     * A null typeInfo leaves everything unchanged. With enableKeyboard false, as in edit mode, the
     * old watcher is removed but none is attached and the keyboard type is untouched. The
     * "identity" rule gets PasswordWatcher(6) with keyboard type 2, "card" gets PasswordWatcher(4)
     * with type 1, and any other rule gets no watcher and type 0.
     */
    private void applyInputType(NbkInputTypeInfo typeInfo, boolean enableKeyboard) {
        if (typeInfo != null) {
            inputTypeInfo = typeInfo;

            if (inputWatcher != null) {
                accountInput.removeTextChangedListener(inputWatcher);
                inputWatcher = null;
            }

            if (enableKeyboard) {
                boolean hasKeyboard = keyboardController != null;
                if(ValidationUtils.equals(NbkInputTypeHelper.getParseRule(inputTypeInfo), "identity")) {
                    inputWatcher = new PasswordWatcher(this, 6, accountInput);
                    accountInput.addTextChangedListener(inputWatcher);

                    if(hasKeyboard) {
                        keyboardController.setKeyboardType(2);
                    }
                } else if(ValidationUtils.equals(NbkInputTypeHelper.getParseRule(inputTypeInfo), "card")) {
                    inputWatcher = new PasswordWatcher(this, 4, accountInput);
                    accountInput.addTextChangedListener(inputWatcher);

                    if(hasKeyboard) {
                        keyboardController.setKeyboardType(1);
                    }
                } else {
                    // 默认就是字符显示

                    if(hasKeyboard) {
                        keyboardController.setKeyboardType(0);
                    }
                }
            }

            accountInput.setHint(NbkInputTypeHelper.getAccHint(inputTypeInfo));
            passwordInput.setHint(NbkInputTypeHelper.getPasswordHint(inputTypeInfo));

            // setInvisible is used here rather than gone, so the text's space in the layout is
            // kept when it is hidden.
            if (NbkInputTypeHelper.isAccountInput(inputTypeInfo)) {
                ViewUtils.setVisible(moreTypeText);
            } else {
                ViewUtils.setInvisible(moreTypeText);
            }
        }
    }

    private void showError(String errorTxt) {
        errorText.setText(errorTxt);
        // A null or empty text hides the label entirely; submitLogin calls this with null to clear
        // the previous error before validating.
        if (ValidationUtils.isEmpty(errorTxt)) {
            ViewUtils.setGone(errorText);
        } else {
            ViewUtils.setVisible(errorText);
        }
    }

    /**
     * Returns 0 when the value passes, or the string resource of the first failed check. Card
     * input is checked for emptiness and then the area code, identity input for emptiness and then
     * ID-card validity, and any other rule only for emptiness.
     */
    private int getInputErrorRes(String parseRule, String inputValue) {
        int errorRes = 0;
        if(ValidationUtils.equals(parseRule, "card")) {
            if (TextUtils.isEmpty(inputValue)) {
                errorRes = R.string.login_card_empty_tip;
            } else if (!ValidationUtils.hasValidAreaCode(inputValue)) {
                ViewUtils.setVisible(errorText);
                errorRes = R.string.login_card_error_tip;
            }
        } else if(ValidationUtils.equals(parseRule, "identity")) {
            if (TextUtils.isEmpty(inputValue)) {
                errorRes = R.string.nbk_identity_empty;
            } else if (!ValidationUtils.isIdCardValid(inputValue)) {
                errorRes = R.string.nbk_identity_error;
            }
        } else {
            // 通用只做字符长度是否为空
            if (TextUtils.isEmpty(inputValue)) {
                errorRes = R.string.cpd_account_empty_tip;
            }
        }

        return errorRes;
    }

    /**
     * 登录信息验证：账号按类型校验，密码非空且至少6位，并且确认框必须勾选
     */
    private boolean validateInputs(String parseRule, String cardNo, String passwd, boolean is9Count) {
        boolean isValid = false;

        int errorRes = getInputErrorRes(parseRule, cardNo);
        if (errorRes <= 0) {
            if (TextUtils.isEmpty(passwd)) {
                errorRes =  R.string.login_pwd_empty_tip;
            } else {
                if(passwd.length() < 6){
                    errorRes = R.string.login_pwd_4_16_tip;
                }
            }
        }

        if(errorRes <= 0 ){
            if (!is9Count) {
                errorRes = R.string.cpd_card_type_empty_tip;
            }
        }

        if (errorRes <= 0) {
            isValid = true;
        } else {
            showError(getString(errorRes));
        }
        return isValid;
    }

    private void submitLogin() {
        showError(null);

        // Spaces are removed from both fields before validation. In edit mode the stored entry
        // name is used, since the field holds only the masked text.
        String entryName = entry != null ? entry.entryName : ValidationUtils.removeSpaces(accountInput.getText().toString());
        String password = ValidationUtils.removeSpaces(passwordInput.getText().toString());
        boolean showData = agreementCheckBox.isChecked();
        boolean savePwd = savePwdCheckBox.isChecked();

        if (validateInputs(NbkInputTypeHelper.getParseRule(inputTypeInfo), entryName, password, showData)) {
            // The loading dialog stays shown after validation passes; nothing in this class
            // dismisses it.
            loadingDialog.show();

            // text string for "i am an enquiry password"
            if(ValidationUtils.equals(password, "我是查询密码") && entry != null) {
                // A null password tells the server to reuse the stored one; this happens only when
                // the fixed text was left unchanged in edit mode.
                doLogin(entryName, null, savePwd);
            } else {
                String pwd = getAppModules().getUserSync().encryptWithPublicKey(password);
                // When public-key encryption yields nothing, the login is handed to an
                // NbkLoginAction registered on the user sync. It carries the raw password, entry
                // name and save flag, and accessDoLogin gives such helpers a way back into
                // doLogin.
                if(ValidationUtils.isNotEmpty(pwd)) {
                    doLogin(entryName, pwd, savePwd);
                } else {
                    getAppModules().getUserSync().addListener(new NbkLoginAction(this, password, entryName, savePwd));
                }
            }
        }
    }

    /**
     * Removes any previous result handler first, so repeated submits never leave two handlers
     * registered. Edit mode sends an NbkLoginByEntryRequest keyed by entry.mId; add mode sends an
     * NbkLoginRequest with the account type, bank id and entry name. Each path builds a Task, and
     * the new handler is bound to that task's uuid.
     */
    private void doLogin(String entryName, String pwd, boolean savePwd) {
        if (resultHandler != null) {
            getAppModules().getCurrencySync().removeFilterListener(resultHandler);
            resultHandler = null;
        }

        if (entry == null) {
            // Action 16 is tracked only for new logins in add mode.
            ActionTracker.trackAction(16);
        }

        if (entry != null) {
            NbkLoginByEntryRequest request = new NbkLoginByEntryRequest();
            request.entryId = entry.mId;
            request.password = pwd;
            request.isSavePwd = savePwd;
            request.identification = AppGlobals.createIdentificationInfo();

            Task task = new Task();
            task.setAccountId(entry.mId);
            task.setMessage(entryName);
            task.setFileInfo(bank.bankId, bank.bankName);

            resultHandler = new NbkLoginResultHandler(this, entry.mId, task.getUuid());
            getAppModules().getCurrencySync().startLoginByEntry(task, resultHandler, request);
        } else {
            NbkLoginRequest request = new NbkLoginRequest();
            request.accType = NbkInputTypeHelper.getType(inputTypeInfo);
            request.bankId = bank.bankId;
            request.entryName = entryName;
            request.password = pwd;
            request.isSavePwd = savePwd;
            request.identification = AppGlobals.createIdentificationInfo();

            Task task = new Task();
            task.setMessage(entryName);
            task.setFileInfo(bank.bankId, bank.bankName);

            resultHandler = new NbkLoginResultHandler(this, null, task.getUuid());
            getAppModules().getCurrencySync().startLogin(task, resultHandler, request);
        }

        // 增加是否保存密码的埋点
        if (isSavePwdChecked() && !savePwd) {
            ActionTracker.trackAction(20);
        }
    }
}
