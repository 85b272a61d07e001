/*
 * Repayment form screen: it shows payment details from the hosting FuyouRepayActivity, collects
 * and validates the user's entries, and submits in two network steps. A valid submit first
 * requests bank names for repayInfo's full card number. BankNameCallback then stores the result
 * and shows a confirmation dialog whose confirm calls submitRepay, and RepaySubmitCallback reports
 * the outcome. repayInfo is the state shared by the form and the callbacks, and loadingDialog is
 * shown before each request and dismissed by its callback or on a request error.
 */
package unnamed;

import android.inputmethodservice.KeyboardView;
import android.support.v4.app.FragmentActivity;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.FuyouRepayActivity;
import com.lanrovan.csw.protocols.request.FuyouRepayRequest;
import com.lanrovan.csw.protocols.request.GetBankNameRequest;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_repay_fuyou)
public class RepayFragment extends VisibilityAwareFragment {

	@ViewById(R.id.et_repay_amount)
	EditText amountEdit;
	@ViewById(R.id.et_repay_card_tail_no)
	EditText cardTailEdit;
	@ViewById(R.id.et_repay_phone)
	EditText phoneEdit;
	@ViewById(R.id.et_repay_owner)
	EditText bankNameEdit;
	@ViewById(R.id.et_repay_card_no)
	EditText cardNoEdit;
	@ViewById(R.id.et_repay_phone_tail)
	EditText noteEdit;
	@ViewById(R.id.tv_repay_amount_tip)
	TextView totalText;
	@ViewById(R.id.cb_repay_fuyou)
	CheckBox agreeCheck;
	@ViewById(R.id.keyboardview)
	KeyboardView keyboardView;
	
	/**
	 * Shared with both callbacks, which dismiss it; created in initViews, so it is null until the
	 * views are bound.
	 */
	MessageLoadingDialog loadingDialog;
	
	/**
	 * Created with the fragment, before any view exists; attached to amountEdit in initViews.
	 */
	TextWatcher amountWatcher = new AmountDecimalWatcher(this);
	/**
	 * Holds the loaded payment info and the user's entries; rebuilt in initViews and also updated
	 * by BankNameCallback.
	 */
	PaymentInfoHolder repayInfo;
	/**
	 * Last repay request; cancelled before a new one is sent so a newer request replaces it.
	 */
	private CancellableRequest repayCall;
	private CancellableRequest bankNameCall;
	/**
	 * Null when no FuyouRepayActivity was attached at initViews; every use checks for null.
	 */
	private KeyboardHelper keyboardHelper;

	@Override
	public BaseActivity getActivityContext() {
		return getRepayActivity();
	}
	
	/**
	 * Watchers are attached before fillViews sets text, so the text that fillViews writes also
	 * passes through them.
	 */
	@AfterViews
	void initViews() {
		loadingDialog = new MessageLoadingDialog(getActivity());
		amountEdit.addTextChangedListener(amountWatcher);
		cardTailEdit.addTextChangedListener(new OwnerNameTipWatcher(this));
		phoneEdit.addTextChangedListener(new PhoneTipWatcher(this));
		cardNoEdit.addTextChangedListener(new CardNoTipWatcher(this));
		noteEdit.addTextChangedListener(new NoteTextWatcher(this));
		
		if (getRepayActivity() != null) {
			keyboardHelper = new KeyboardHelper(getRepayActivity(), keyboardView, cardNoEdit);
		}
		
		repayInfo = new PaymentInfoHolder();
		// Must follow creation of repayInfo, which loadRepayInfo fills.
		loadRepayInfo();
	}

	private void loadRepayInfo() {
		// Does nothing when the fragment is not added or has no host, leaving the views with their
		// layout defaults.
		if (isAdded()) {
			FuyouRepayActivity activity = getRepayActivity();
			if (activity != null) {
				repayInfo.loadFrom(activity.getPaymentInfo());
				fillViews();
			}
		}
	}

	private void fillViews() {
		amountEdit.setText(BankDisplayUtils.formatMoneyWithUnit(repayInfo.getShouldPayment()));
		// The hint is the bank name followed directly by the card tail number, with no separator.
		cardTailEdit.setHint(repayInfo.getBankName() + repayInfo.getCardTailNo());
		cardTailEdit.setText(repayInfo.getCreditCardNo());
		// The minimum payment, formatted with its unit, is inserted into the
		// fuyouRepayInput_currentPayment string.
		totalText.setText(getActivity().getString(R.string.fuyouRepayInput_currentPayment, new Object[]{BankDisplayUtils.formatMoneyWithUnit(repayInfo.getMinPayment())}));
		bankNameEdit.setText(repayInfo.getUserName());
	}
	
	/**
	 * Returns null while detached and throws ClassCastException for any other host type, so
	 * callers need only a null check.
	 */
	public FuyouRepayActivity getRepayActivity() {
		FragmentActivity activity = getActivity();
		FuyouRepayActivity repayActivity = null;
		if (activity != null) {
			if (activity instanceof FuyouRepayActivity) {
				repayActivity = (FuyouRepayActivity) activity;
			} else {
				throw new ClassCastException("the activity must implements FuyouRepayActivity!");
			}
		}
		return repayActivity;
	}

	
	@Click(R.id.tv_repay_rule)
	void onRuleClick() {
		ActionTracker.trackAction(33);
		new AgreementDialog(getActivity(), 1).show();
	}

	@Click(R.id.btn_repay_fuyou)
	void onSubmitClick() {
		// Stays null unless parsing succeeds.
		Long amount = null;
		try {
			// The entered amount is stored times 100, so "12.5" becomes 1250. If parsing fails,
			// the amount is null so validation rejects it.
			amount = Long.valueOf(new BigDecimal(amountEdit.getText().toString().trim()).multiply(BigDecimal.valueOf(100L)).longValue());
			// Reached only when parsing succeeds, so on failure repayInfo keeps its previous
			// amount.
			repayInfo.setAmount(amount);
		} catch (Exception e) {
		}
		// Every field is copied into repayInfo before validation, even if validation then fails;
		// spaces are removed from the cardNoEdit, cardTailEdit and phoneEdit values.
		repayInfo.setUserName(bankNameEdit.getText().toString());
		repayInfo.setIdentityNo(ValidationUtils.removeSpaces(cardNoEdit.getText().toString()));
		repayInfo.setCreditCardNo(ValidationUtils.removeSpaces(cardTailEdit.getText().toString()));
		repayInfo.setFullCardNo(ValidationUtils.removeSpaces(phoneEdit.getText().toString()));
		repayInfo.setPhoneNo(noteEdit.getText().toString());
		// The && short-circuits, so the amount is checked only when the form passes, and at most
		// one status message is posted.
		boolean isValid = isFormValid(repayInfo) && isAmountValid(amount);

		if (isValid) {
			ActionTracker.trackAction(34);
			// Nothing is paid here; the repayment follows only after the bank-name step and the
			// dialog confirmation.
			requestBankName();
		}
	}

	private void requestBankName() {
		// Cancels any previous lookup, whose callback skips its work when reported as canceled.
		if (bankNameCall != null) {
			bankNameCall.cancel(true);
		}
		loadingDialog.show();
		GetBankNameRequest req = new GetBankNameRequest();
		req.cardNos = new ArrayList<String>();
		// Sends repayInfo's full card number as the single entry of cardNos.
		req.cardNos.add(repayInfo.getFullCardNo());
		try {
			this.bankNameCall = AppGlobals.getAccountStore().executeGetBankName(req, new BankNameCallback(this));
		} catch (RequestException e) {
			e.printStackTrace();
			// A RequestException thrown while sending is handled here: the dialog is closed and a
			// generic failure status is shown.
			loadingDialog.dismiss();
			AppGlobals.setStatus(R.string.common_request_failed);
		}
	}
	
	/**
	 * Called from BankNameDialogCallback after the user confirms. It sends repayInfo as a
	 * certification, cancelling any earlier call and showing the dialog as requestBankName does.
	 */
	final void submitRepay() {
		if (repayCall != null) {
			repayCall.cancel(true);
		}
		loadingDialog.show();
		FuyouRepayRequest req = new FuyouRepayRequest();
		req.certification = repayInfo.toCertification();
		try {
			this.repayCall = AppGlobals.getAccountStore().executeFuyouRepay(req, new RepaySubmitCallback(this));
		} catch (RequestException e) {
			e.printStackTrace();
			loadingDialog.dismiss();
			AppGlobals.setStatus(R.string.common_request_failed);
		}
	}

	/**
	 * The amount is in hundredths, so the limit 5000000 equals 50000.00 entered: 50000.01
	 * (5000001) is rejected and 0.01 (1) is accepted. Null means the text did not parse.
	 */
	private boolean isAmountValid(Long amount) {
		boolean valid = false;
		if (amount == null) {
			AppGlobals.setStatus(R.string.fuyouRepayInput_amountValidateFailed1);
		} else if (amount <= 0) {
			AppGlobals.setStatus(R.string.fuyouRepayInput_amountValidateFailed2);
		} else if (amount > 5000000L) {
			AppGlobals.setStatus(R.string.fuyouRepayInput_amountValidateFailed0);
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, posting only that status. The
	 * agreement checkbox comes last, so it is reported only after every field is acceptable.
	 */
	private boolean isFormValid(PaymentInfoHolder info) {
		boolean valid = false;
		if (ValidationUtils.isEmpty(info.getCreditCardNo())) {
			AppGlobals.setStatus(R.string.fuyouRepayInput_cardIdInputEmptyError);
		} else if (!ValidationUtils.hasValidAreaCode(info.getCreditCardNo())) {
			AppGlobals.setStatus(R.string.fuyouRepayInput_cardIdInputUnvalidatedMsg);
		} else if (!matchesCardNo(info.getCreditCardNo())) {
			AppGlobals.setStatus(R.string.fuyouRepayInput_cardIdInputUnvalidatedMsg);
		} else if (ValidationUtils.isEmpty(info.getFullCardNo())) {
			AppGlobals.setStatus(R.string.fuyouRepayInput_bankMobileError1);
		} else if (!ValidationUtils.hasValidAreaCode(info.getFullCardNo())) {
			AppGlobals.setStatus(R.string.fuyouRepayInput_bankMobileError2);
		} else if (ValidationUtils.isEmpty(info.getUserName())) {
			AppGlobals.setStatus(R.string.fuyouRepayInput_nameInputEmptyHint);
		} else if (ValidationUtils.isEmpty(info.getIdentityNo())) {
			AppGlobals.setStatus(R.string.fuyouRepayInput_ownerIdInputEmptyError);
		} else if (!ValidationUtils.isIdCardValid(info.getIdentityNo())) {
			AppGlobals.setStatus(R.string.fuyouRepayInput_ownerIdInputUnvalidatedMsg);
		} else if (ValidationUtils.isEmpty(info.getPhoneNo())) {
			AppGlobals.setStatus(R.string.fuyouRepayInput_phoneNumberError1);
		} else if (!ValidationUtils.isMobile(info.getPhoneNo())) {
			AppGlobals.setStatus(R.string.fuyouRepayInput_phoneNumberError2);
		} else if (!agreeCheck.isChecked()) {
			AppGlobals.setStatus(R.string.fuyouRepayInput_agreeFuyouRepayRulesError);
		} else {
			valid = true;
		}
		return valid;
	}

	private boolean matchesCardNo(String cardNo) {
		// The value that lastFour returns for the space-free number must end with repayInfo's card
		// tail number.
		return ValidationUtils.lastFour(ValidationUtils.removeSpaces(cardNo)).endsWith(repayInfo.getCardTailNo());
	}
	
	@FocusChange(R.id.et_repay_card_no)
	void onCardNoFocusChange(View v, boolean isFocused) {
		if (keyboardHelper != null) {
			// The mode is set again on every focus change before the change is forwarded.
			keyboardHelper.setMode(2);
			keyboardHelper.onFocusChange(v, isFocused);
		}
	}
	
	@Touch(R.id.et_repay_card_no)
	boolean onCardNoTouch(View v, MotionEvent event) {
		if (keyboardHelper != null) {
			keyboardHelper.onTouch(v, event);
		}
		// Returning false leaves the event to the EditText, so its normal touch handling still
		// runs after the helper sees it.
		return false;
	}
	
	@Override
	public boolean consumesBackPress() {
		// A back press first closes the custom keyboard if it is showing and is consumed;
		// otherwise the superclass decides.
		if (keyboardHelper != null && keyboardHelper.isShowing()) {
			keyboardHelper.hide();
			return true;
		} else {
			return super.consumesBackPress();
		}
	}
}
