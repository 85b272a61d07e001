/*
 * Lets the user change whether reminders are on for a credit card account. Once the views are
 * bound, setupViews configures the title bar and restores the NbkAccount from the MessagePack
 * bytes in the "accountByte" extra; the activity finishes if that fails. It then fills in the bank
 * icon, bank name, card tail and reminder box. Saving builds a ModifyAccount only when the box
 * differs from the stored flag. With no change it just goes back; with a change it shows a loading
 * dialog and sends a ModifyAccountRequest. onDestroy cancels the pending request and dismisses
 * that dialog. The type and owner rows open choice dialogs.
 */
package com.jalvotra.moneymgr.app.act;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;
import com.lanrovan.csw.protocols.request.ModifyAccountRequest;
import com.lanrovan.csw.protocols.vo.ModifyAccount;
import com.lanrovan.csw.protocols.vo.NbkAccount;

import java.io.ByteArrayInputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.msgpack.unpacker.Unpacker;

import unnamed.AccountChoiceListener;
import unnamed.BankDisplayUtils;
import unnamed.CancellableRequest;
import unnamed.ChoiceDialog;
import unnamed.CollectionUtils;
import unnamed.MessageLoadingDialog;
import unnamed.Logger;
import unnamed.MessagePackFactory;
import unnamed.ModifyAccountCallback;
import unnamed.RequestException;

@EActivity(R.layout.activity_account_edit)
public class AccountEditActivity extends BaseFragmentActivity
{

    @ViewById(R.id.nbk_username)
    public TextView nameView;

    @ViewById(R.id.nbk_usertype_subtitle)
    public TextView subtitleView;
    @ViewById(R.id.et_account_name)
    EditText inputView;
    @ViewById(R.id.ctv_remind)
    CheckedTextView remindView;

    /**
     * Writes selectedIndex on the given activity and returns the same value, so a caller can
     * assign and use it in one expression.
     */
    public static int setSelectedIndex(AccountEditActivity activity, int index)
    {
        activity.selectedIndex = index;
        return index;
    }

    /**
     * Exposes the lazily created loading dialog; it is null until submitModify has run once.
     */
    public static MessageLoadingDialog getProgressDialog(AccountEditActivity activity)
    {
        return activity.progressDialog;
    }

    /**
     * Same write-and-return pattern as setSelectedIndex, for pendingIndex.
     */
    public static int setPendingIndex(AccountEditActivity activity, int index)
    {
        activity.pendingIndex = index;
        return index;
    }

    @Click({
            R.id.rl_account_type
    })
    public void showTypePicker(View view)
    {
        // The dialog gets the tapped view and the account_type_item strings as its choices.
        // Selections go to an AccountChoiceListener built with this activity and null.
        ChoiceDialog choicedialog = new ChoiceDialog(getContext(), new AccountChoiceListener(this, null), view, getContext().getResources().getStringArray(R.array.account_type_item));
        choicedialog.setTitle(R.string.tip_accounttype_choice);
        choicedialog.show();
    }

    @Click({
            R.id.rl_account_owner
    })
    public void showOwnerPicker(View view)
    {
        // Same dialog setup as the type picker, but filled from the tradeDay array under the
        // owner-choice title.
        ChoiceDialog choicedialog = new ChoiceDialog(getContext(), new AccountChoiceListener(this, null), view, getContext().getResources().getStringArray(R.array.tradeDay));
        choicedialog.setTitle(R.string.account_shared_choose_person);
        choicedialog.show();
    }

    @Click({
            R.id.btn_account_save
    })
    public void saveAccount()
    {
        // A null result means either no usable account or an unchanged reminder flag.
        ModifyAccount modifyaccount = buildModifyAccount();
        if (modifyaccount != null)
        {
            submitModify(modifyaccount);
            return;
        } else
        {
            // Nothing to send, so the screen closes without any request.
            onBackPressed();
            return;
        }
    }

    @Click({
            R.id.ctv_remind
    })
    public void toggleRemind(View view)
    {
        // CheckedTextView does not toggle itself on click, so the checked state is flipped by
        // hand. Any other view type is ignored.
        if (view instanceof CheckedTextView)
        {
            CheckedTextView checkedtextview = (CheckedTextView)view;
            if (checkedtextview.isChecked())
            {
                checkedtextview.setChecked(false);
            } else
            {
                checkedtextview.setChecked(true);
            }
        }
    }

    @ViewById(R.id.tv_card_no)
    TextView cardNoView;
    @ViewById(R.id.tv_bank_name)
    TextView bankNameView;
    @ViewById(R.id.iv_bank_icon)
    ImageView bankIcon;
    /**
     * The in-flight modify request. It is cancelled before a new one is sent and when the activity
     * is destroyed.
     */
    private CancellableRequest pendingRequest;
    private int pendingIndex;
    private NbkAccount account;
    private int selectedIndex;
    private MessageLoadingDialog progressDialog;

    public AccountEditActivity()
    {
        pendingIndex = 0;
        selectedIndex = 0;
    }

    @Override
    protected void onDestroy()
    {
        // Both fields stay null if save never reached submitModify, hence the checks.
        if (pendingRequest != null)
        {
            pendingRequest.cancel(true);
        }
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The slide-down exit animation is applied after the finish that super.onBackPressed
        // performs.
        overridePendingTransition(R.anim.ban, R.anim.slide_out_down);
    }

    @Override
    public boolean onOptionSelected(int i)
    {
        // The left title button goes back and the title action saves; both report the option as
        // handled. Any other id is passed to the superclass.
        if (R.id.title_left_button == i)
        {
            onBackPressed();
        } else
        {
            if (R.id.titlebar_action == i)
            {
                saveAccount();
                return true;
            }
            return super.onOptionSelected(i);
        }
        return true;
    }

    @Override
    public boolean usesPullToRefresh()
    {
        return true;
    }

    @AfterViews
    void setupViews()
    {
        // Order matters: bindAccount reads the account that loadAccount restores.
        getTitleBar().setTitle(R.string.account_edit_title, 0);
        getTitleBar().setLeftItem(R.id.title_left_button, R.string.title_back, true);
        getTitleBar().setRightItem(R.id.titlebar_action, R.string.account_edit_save, false);
        loadAccount();
        bindAccount();
    }

    void loadAccount()
    {
        // Cleared first, so a failed decode leaves null and triggers finish below.
        account = null;
        byte abyte0[] = getIntent().getByteArrayExtra("accountByte");
        if (abyte0 != null && abyte0.length >= 0)
        {
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
            Unpacker unpacker = MessagePackFactory.get().createUnpacker(bytearrayinputstream);
            try
            {
                // Deserialises the extra's bytes into an NbkAccount with the shared MessagePack
                // instance.
                account = unpacker.read(NbkAccount.class);
            }
            catch (Throwable throwable)
            {
                // Any decode error is logged and swallowed, and the account stays null.
                Logger.error("AccountDetailActivity", "can't restore header data!", throwable);
            }
            finally
            {
                // Both the stream and the unpacker are closed on success and on failure.
                CollectionUtils.closeQuietly(bytearrayinputstream);
                CollectionUtils.closeQuietly(unpacker);
            }
        }
        if (account == null)
        {
            // finish does not stop setupViews from calling bindAccount next, which is why
            // bindAccount checks for null again.
            finish();
        }
    }

    void bindAccount()
    {
        // Only accounts with credit card attributes are shown. The code reads entrys.get(0), so
        // such an account must have at least one entry.
        if (account != null && account.mCreditcardAttr != null)
        {
            int i = BankDisplayUtils.getBankIconId(account.entrys.get(0).nbkBank.bankId);
            bankIcon.setBackgroundResource(i);
            bankNameView.setText(getString(R.string.account_bank_name, new Object[] {
                    account.entrys.get(0).nbkBank.bankName
            }));
            cardNoView.setText(getString(R.string.account_tail, new Object[] {
                    account.cardNos
            }));
            // The box starts at the stored flag; buildModifyAccount later compares against this
            // same stored value.
            boolean flag = account.mCreditcardAttr.isRemind;
            remindView.setChecked(flag);
        }
    }

    private ModifyAccount buildModifyAccount()
    {
        if (account == null || account.mCreditcardAttr == null)
        {
            return null;
        }
        boolean flag = remindView.isChecked();
        // Example: stored isRemind true and the box still checked gives null, so saveAccount goes
        // back without a request. Unchecking the box gives a ModifyAccount with isRemind false.
        if (account.mCreditcardAttr.isRemind == flag)
        {
            return null;
        } else
        {
            // Only the account id and the new flag are set on the change object.
            ModifyAccount modifyaccount = new ModifyAccount();
            modifyaccount.accountId = account.mId;
            modifyaccount.isRemind = flag;
            return modifyaccount;
        }
    }

    private void submitModify(ModifyAccount modifyaccount)
    {
        if (modifyaccount == null)
        {
            return;
        }
        // Created once and reused for later saves.
        if (progressDialog == null)
        {
            progressDialog = new MessageLoadingDialog(this);
        }
        progressDialog.show();
        // Any earlier request is cancelled, so only the latest change stays pending.
        if (pendingRequest != null)
        {
            pendingRequest.cancel(true);
        }
        ModifyAccountRequest modifyaccountrequest = new ModifyAccountRequest();
        modifyaccountrequest.account = modifyaccount;
        try
        {
            // The callback receives the same ModifyAccount, so it knows what was sent.
            pendingRequest = getApiService().executeModifyAccount(modifyaccountrequest, new ModifyAccountCallback(this, modifyaccount));
        }
        catch (RequestException requestexception)
        {
            // If the request cannot be made, the dialog is hidden and the screen closes without
            // saving.
            requestexception.printStackTrace();
            progressDialog.dismiss();
            onBackPressed();
            return;
        }
    }
}
