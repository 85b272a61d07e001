/*
 * A form for adding a bank account with a bank name, account name, password and an agreement
 * checkbox. Bank-name suggestions come from KeyValueItem rows in the local database and are
 * refreshed from a bank-list request. That request sends the update time stored under key 10002,
 * and runBankListResult saves the returned banks and time and reloads the suggestions without
 * downloading again. submit validates the trimmed input, encrypts the password with the public-key
 * manager and sends the apply request, or waits on a listener when encryption returns nothing.
 * Static run methods hold the bodies that the subclass and the helper objects call back into.
 */
package com.jalvotra.moneymgr.app.act;

import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanrovan.csw.protocols.request.BankListRequest;
import com.lanrovan.csw.protocols.request.UserNbkBankApplyRequest;
import com.lanrovan.csw.protocols.results.BankListResult;
import com.lanrovan.csw.protocols.vo.Bank;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.CancellableRequest;
import unnamed.CollectionUtils;
import unnamed.ItemArrayAdapter;
import unnamed.KeyValueItem;
import unnamed.MessageLoadingDialog;
import unnamed.AgreementDialog;
import unnamed.OtherAccountAddResetTask;
import unnamed.OtherAccountApplyCallback;
import unnamed.OtherAccountBankListCallback;
import unnamed.OtherAccountBanksPoster;
import unnamed.OtherAccountSubmitListener;
import unnamed.PublicKeyManager;
import unnamed.RequestException;
import unnamed.ValidationUtils;

@EActivity(R.layout.activity_other_account_add)
public class OtherAccountAddActivity extends BaseFragmentActivity {

    @ViewById(R.id.bank_name_input)
    public AutoCompleteTextView bankNameInput;
    @ViewById(R.id.bank_user_name)
    EditText accountNameInput;
    @ViewById(R.id.bank_password)
    EditText passwordInput;
    @ViewById(R.id.bank_agreement)
    CheckBox agreeCheckBox;

    /**
     * In-flight requests are held so a new bank-list request can cancel the old one and onDestroy
     * can cancel both.
     */
    private CancellableRequest bankListCall;
    private CancellableRequest applyCall;
    /**
     * Kept so the listener can be removed on the next submit and on destroy.
     */
    private OtherAccountSubmitListener submitListener = null;
    private MessageLoadingDialog loadingDialog;

    @AfterViews
    void initViews() {
        getTitleBar().setTitle(R.string.title_other_account_add, 0);
        getTitleBar().setLeftItem(R.id.menu_back_button, R.string.text_back, true);
        getTitleBar().setRightItem(R.id.menu_ok_button, R.string.text_ok, false);
        getTitleBar().setProgressVisible(false);

        loadingDialog = new MessageLoadingDialog(getContext());
        loadLocalData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unfinished requests are cancelled and the key listener removed, so their results do not
        // arrive after the screen is gone.
        if (applyCall != null && !applyCall.isFinished()) {
            applyCall.cancel(true);
        }
        if (bankListCall != null && !bankListCall.isFinished()) {
            bankListCall.cancel(true);
        }
        if (submitListener != null) {
            getAppModules().getUserSync().removeListener(submitListener);
        }
    }

    @Background
    void loadLocalData() {
        runClear(this);
    }

    /**
     * Static bridges run this class's bodies for the generated subclass and the helper objects.
     */
    public static void runClear(OtherAccountAddActivity activity) {
        // true means the cached list is shown and a fresh list is also requested.
        activity.loadBankList(true);
    }

    public static void runShowBankList(OtherAccountAddActivity activity, List<KeyValueItem> suggestions) {
        // Does nothing while isHelperBusy; when isHelperReady the adapter is set directly,
        // otherwise the update is wrapped in a poster and sent through runOnHelper.
        if (!activity.isHelperBusy()) {
            if (activity.isHelperReady()) {
                activity.setBankNameAdapter(activity.bankNameInput, suggestions);
            } else {
                activity.runOnHelper(new OtherAccountBanksPoster(activity, suggestions));
            }
        }
    }

    public static void runResetState(OtherAccountAddActivity activity) {
        if (!activity.isHelperBusy()) {
            if (activity.isHelperReady()) {
                activity.requestBankList();
            } else {
                activity.runOnHelper(new OtherAccountAddResetTask(activity));
            }
        }
    }

    public static void resetState(OtherAccountAddActivity activity) {
        activity.requestBankList();
    }

    public static void bindBankList(OtherAccountAddActivity activity, AutoCompleteTextView view, List<KeyValueItem> items) {
        activity.setBankNameAdapter(view, items);
    }

    public static MessageLoadingDialog getProgressDialog(OtherAccountAddActivity activity) {
        return activity.loadingDialog;
    }

    public static void submitApply(OtherAccountAddActivity activity, String bankName, String accName, String accPwd) {
        activity.applyBankAccount(bankName, accName, accPwd);
    }

    private void loadBankList(final boolean shouldDownload) {
        // Cached suggestions are shown only if any exist, so an empty table leaves the adapter as
        // it is until the download finishes.
        List<KeyValueItem> suggestions = getDatabaseController().getDaoSession().loadAll(KeyValueItem.class);
        if (!CollectionUtils.isEmpty(suggestions)) {
            showBankList(suggestions);
        }
        // runBankListResult passes false, so saving a result does not start another request and a
        // request loop cannot form.
        if (shouldDownload) {
            fetchBankList();
        }
    }

    @UiThread
    void showBankList(final List<KeyValueItem> suggestions) {
        runShowBankList(this, suggestions);
    }

    @UiThread
    void fetchBankList() {
        runResetState(this);
    }

    private void requestBankList() {
        // An unfinished earlier list request is cancelled first, so at most one runs at a time.
        if (bankListCall != null && !bankListCall.isFinished()) {
            bankListCall.cancel(true);
        }

        try {
            BankListRequest request = new BankListRequest();
            // Sends the stored update time, or 0 when none has been saved; runBankListResult
            // writes the server's time back under the same key.
            request.lastUptTime = getUserProfileStore().getLong(10002, 0L);
            bankListCall = getApiService().executeBankList(request,
                    new OtherAccountBankListCallback(this, null));
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    private  void setBankNameAdapter(AutoCompleteTextView bankNameInput, List<KeyValueItem> items) {
        // Only item names go into the adapter, in database order; values and ids are not shown.
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i ++) {
            KeyValueItem item = items.get(i);
            names[i] = item.getName();
        }

        bankNameInput.setAdapter(new ItemArrayAdapter<String>(
                this, android.R.layout.simple_dropdown_item_1line, names));
    }

    @Click(R.id.bank_agreement_help)
    public void showAgreement() {
        new AgreementDialog(getContext(), 0).show();
    }

    @Click(R.id.bank_name_input)
    public void showBankNameDropDown() {
        // The drop-down opens on click only when the current text meets the view's filter
        // threshold.
        if (bankNameInput.enoughToFilter()) {
            bankNameInput.showDropDown();
        }
    }

    @Override
    public boolean onOptionSelected(int menuItemId) {
        if (R.id.menu_back_button == menuItemId) {
            onBackPressed();
            return true;
        }
        if (R.id.menu_ok_button == menuItemId) {
            submit();
            return true;
        }
        return super.onOptionSelected(menuItemId);
    }

    @Click(R.id.bank_start)
    public void submit() {
        String bankName = bankNameInput.getText().toString();
        String accountName = accountNameInput.getText().toString();
        String password = passwordInput.getText().toString();
        boolean checked = agreeCheckBox.isChecked();

        // Spaces are removed from all three fields, the password included, before validation and
        // encryption.
        bankName = ValidationUtils.removeSpaces(bankName);
        accountName = ValidationUtils.removeSpaces(accountName);
        password = ValidationUtils.removeSpaces(password);
        if (validateInput(bankName, accountName, password, checked)) {
            // The loading dialog stays up until the apply callback or a request error dismisses
            // it.
            loadingDialog.show();
            PublicKeyManager publicKeyManager = getAppModules().getUserSync();
            // A listener left from an earlier submit is removed, so repeated taps keep at most one
            // registered.
            if (submitListener != null) {
                publicKeyManager.removeListener(submitListener);
            }

            final String result = publicKeyManager.encryptWithPublicKey(password);
            // A non-empty ciphertext is sent at once. Otherwise a listener holding the trimmed
            // plain password is registered with the key manager and the apply waits on it.
            if (ValidationUtils.isNotEmpty(result)) {
                applyBankAccount(bankName, accountName, result);
            } else {
                submitListener = new OtherAccountSubmitListener(this, bankName, accountName, password);
                publicKeyManager.addListener(submitListener);
            }
        }
    }

    private boolean validateInput(String bn, String an, String p, boolean agreed) {
        // Checks run in a fixed order: agreement, bank name, account name, password. Only the
        // first failure is reported, so an unchecked box with an empty bank name shows just
        // error_not_checked.
        if (!agreed) {
            setStatus(R.string.error_not_checked);
        } else if (ValidationUtils.isEmpty(bn)) {
            setStatus(R.string.error_empty_bank_name);
        } else if (ValidationUtils.isEmpty(an)) {
            setStatus(R.string.error_empty_account_name);
        } else if (ValidationUtils.isEmpty(p)) {
            setStatus(R.string.error_empty_password);
        } else {
            return true;
        }
        return false;
    }

    private void applyBankAccount(final String bankName, final String accName, final String accPwd) {
        try {
            final UserNbkBankApplyRequest request = new UserNbkBankApplyRequest();
            request.bankName = bankName;
            request.accName = accName;
            request.accPwd = accPwd;

            // On success the dialog is left to the callback; on RequestException it is dismissed
            // here and applyCall keeps its old value.
            applyCall = getApiService().executeUserNbkBankApply(request, new OtherAccountApplyCallback(this, null));
        } catch (RequestException e) {
            e.printStackTrace();

            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_hold_1, R.anim.slide_out_1);
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Background
    public void handleBankListResult(BankListResult result) {
        runBankListResult(this, result);
    }

    public static void runBankListResult(OtherAccountAddActivity activity, BankListResult result) {
        // A null result or empty bank list does nothing, and the suggestions are not reloaded.
        if (result != null && !CollectionUtils.isEmpty(result.banks)) {
            List<KeyValueItem> items = new ArrayList<KeyValueItem>();
            for (Bank bank : result.banks) {
                // Null entries and ids of zero or less are skipped; each kept bank stores its id
                // as the key, its name as the name and eName as the value.
                if (bank != null && bank.id > 0) {
                    KeyValueItem item = new KeyValueItem(bank.id);
                    item.setName(bank.name);
                    item.setValue(bank.eName);
                    items.add(item);
                }
            }

            try {
                if (!CollectionUtils.isEmpty(items)) {
                    // Rows are inserted or replaced by key in one transaction, so banks that are
                    // sent again update their existing rows.
                    activity.getDatabaseController().getDaoSession().getBankDao().insertOrReplaceInTx(items);
                }
                if (result.lastUptTime != null) {
                    activity.getUserProfileStore().putLong(10002, result.lastUptTime);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            activity.loadBankList(false);
        }
    }
}
