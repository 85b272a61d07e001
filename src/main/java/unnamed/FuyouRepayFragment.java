/*
 * Shows a repayment form and submits it. Once the views are bound, payment info from the hosting
 * activity is loaded into a PaymentInfoHolder, which the card picker, amount entry and request all
 * share. Submitting parses and checks the amount, then opens either a gesture check or a payment
 * password dialog. The listeners of those dialogs call sendRepayRequest, whose reply
 * RepayResponseCallback handles.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.FuyouRepayActivity;
import com.lanrovan.csw.protocols.request.FuyouRepayRequest;
import com.lanrovan.csw.protocols.vo.payment.CardInfo;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_repay)
public class FuyouRepayFragment extends VisibilityAwareFragment {

    @ViewById(R.id.repay_bank_icon)
    ImageView bankIcon;

    @ViewById(R.id.repay_bank_name)
    TextView nameText;

    @ViewById(R.id.repay_bank_card_no)
    TextView numberText;

    @ViewById(R.id.repay_bank_balance)
    TextView balanceText;

    @ViewById(R.id.repay_amount_input)
    EditText amountInput;

    @ViewById(R.id.repay_total_hint)
    TextView totalText;

    /**
     * Built with the fragment-bound constructor, so it allows two decimals; updateViews attaches
     * it to the amount field.
     */
    TextWatcher watcher = new DecimalInputWatcher(this);

    MessageLoadingDialog loadingDialog;

    /**
     * Created in initFragment, so it is null until the views are bound; the click handlers and
     * sendRepayRequest assume it exists.
     */
    PaymentInfoHolder repayModel;

    /**
     * Handle of the in-flight repay request, kept so that a new submit can cancel the previous
     * one.
     */
    private CancellableRequest requestHandle;

    @Override
    public BaseActivity getActivityContext() {
        return getRepayActivity();
    }

    @AfterViews
    void initFragment() {
        loadingDialog = new MessageLoadingDialog(getActivity());
        repayModel = new PaymentInfoHolder();

        loadRepayInfo();
    }

    /**
     * isAdded guards against a detached fragment; with no host activity the form is left unfilled.
     */
    private void loadRepayInfo() {
        if (isAdded()) {
            FuyouRepayActivity activity = getRepayActivity();
            if (activity != null) {
                repayModel.loadFrom(activity.getPaymentInfo());
                updateViews();
            }
        }
    }

    private void updateViews() {
        bankIcon.setBackgroundResource(BankDisplayUtils.getBankIconId(repayModel
                .getBankId()));
        nameText.setText(repayModel.getBankName());
        numberText.setText(repayModel.getCardTailNo());
        balanceText.setText(getActivity()
                .getString(
                        R.string.label_account_balance,
                        BankDisplayUtils.formatMoneyWithUnit(repayModel
                                .getMinPayment())));

        amountInput.setText(BankDisplayUtils.formatMoneyWithUnit(repayModel
                .getShouldPayment()));
        // The watcher is attached after the initial text is set, so that text is not passed
        // through it.
        amountInput.addTextChangedListener(watcher);

        totalText.setText(getActivity().getString(R.string.hint_repay_total,
                repayModel.getSelectedBankName(), repayModel.getMaskedCardNo()));
    }

    @Click(R.id.repay_card_choice_layout)
    void showCardPicker(View clicked) {
        final List<CardInfo> cardInfos = repayModel.getDebtCardInfos();
        // With no cards the picker does not open, so its add-card row cannot be reached either.
        if (cardInfos == null || cardInfos.size() <= 0) {
            return;
        }

        // One extra slot holds the add-card row at index size, which CardChoiceListener treats
        // apart. Two cards give three rows: 0 and 1 are cards and 2 is the add-card row.
        String[] itemTexts = new String[cardInfos.size() + 1];
        for (int i = 0; i < cardInfos.size(); i++) {
            itemTexts[i] = AppGlobals.getContext().getString(
                    R.string.hint_repay_total,
                    cardInfos.get(i).bankName,
                    ValidationUtils.lastFour(cardInfos.get(i).fullCardNO));
        }
        itemTexts[cardInfos.size()] = AppGlobals.getContext().getString(
                R.string.hint_add_bindcard);

        OnChoiceListener listener = new CardChoiceListener(this, cardInfos);
        ChoiceDialog dialog = new ChoiceDialog(getActivity(), listener,
                clicked, itemTexts);
        dialog.setTitle(R.string.choose_card);
        dialog.show();
    }

    @Click(R.id.repay_btn)
    void submitAmount() {
        Long amount;
        try {
            // Input is parsed as a float and converted to hundredths by rounding, e.g. "12.5"
            // becomes 1250. Unparseable text gives null.
            Float temp = Float.parseFloat(amountInput.getText().toString());
            amount = temp == null ? null : (long) Math.round(temp * 100);
        } catch (Exception e) {
            amount = null;
        }
        if (validateAmount(amount)) {
            ActionTracker.trackAction(34);
            repayModel.setAmount(amount);

            // isIdentitied is true when user profile entry 11 is non-empty. In that case the
            // gesture check runs; otherwise the payment password dialog opens.
            boolean isIdentitied = !ValidationUtils.isEmpty((CharSequence) AppGlobals
                    .getUserProfileStore().get(11,
                            null));

            if (isIdentitied) {
                showCertificationDialog();
            } else {
                showPaymentDialog();
            }
        }
    }

    /**
     * Amounts are in hundredths, so the limit 5000000 equals 50000.00 typed. For example, 0 fails
     * as too small and 5000001 as over the single limit. Each failure posts its own status message
     * and returns false.
     */
    private boolean validateAmount(Long amount) {
        boolean isValid = true;

        if (amount == null) {
            isValid = false;
            AppGlobals.setStatus(R.string.hint_input_repay_amount);
        } else if (amount <= 0) {
            isValid = false;
            AppGlobals.setStatus(R.string.error_input_repay_too_less);
        } else if (amount > 5000000L) {
            isValid = false;
            AppGlobals.setStatus(R.string.hint_reach_single_limit);
        }
        return isValid;
    }

    private void showPaymentDialog() {
        PasswordInputDialog dialog = new PasswordInputDialog(
                getActivity(), repayModel.getIdentityNo(), new RepayRetryListener(this));
        dialog.show();
    }

    /**
     * Without a repay activity no dialog is shown and the submit ends without feedback.
     */
    private void showCertificationDialog() {
        if (getRepayActivity() != null) {
            GesturePasswordVerifyDialog dialog = new GesturePasswordVerifyDialog(
                    getRepayActivity());
            dialog.setResultListener(new ConfirmRepayListener(this));
            dialog.show();
        }
    }

    final void sendRepayRequest() {
        // An older request still running is cancelled first, so only the latest submit is pending.
        if (requestHandle != null) {
            requestHandle.cancel(true);
        }

        // The loading dialog stays up until RepayResponseCallback dismisses it, or until the catch
        // below does when the request cannot be started.
        loadingDialog.show();

        FuyouRepayRequest request = new FuyouRepayRequest();
        request.certification = repayModel.toCertification();
        try {
            requestHandle = AppGlobals.getAccountStore()
                    .executeFuyouRepay(request,
                            new RepayResponseCallback(this));
        } catch (RequestException e) {
            e.printStackTrace();
            loadingDialog.dismiss();
            AppGlobals.setStatus(R.string.common_request_failed);
        }
    }

    /**
     * Returns null when detached and throws when the host is another activity type, so callers
     * only need a null check.
     */
    public FuyouRepayActivity getRepayActivity() {
        FuyouRepayActivity activity = null;
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            if (fragmentActivity instanceof FuyouRepayActivity) {
                activity = (FuyouRepayActivity) fragmentActivity;
            } else {
                throw new ClassCastException(
                        "the activity must implements FuyouRepayActivity!");
            }
        }
        return activity;
    }
}
