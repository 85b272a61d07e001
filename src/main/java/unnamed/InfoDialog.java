/*
 * Repayment confirmation dialog whose message is formatted from the payment info's bank names,
 * masked card number, card tail and amount. Confirming notifies the listener, then closes through
 * the base click handling.
 */
package unnamed;

import android.content.Context;

public class InfoDialog extends BaseDialog {
	private InfoDialogListener listener;
	private Context context;
	private PaymentInfoHolder info;
	public InfoDialog(Context context, PaymentInfoHolder info, InfoDialogListener listener) {
		super(context);
		this.listener = listener;
		this.context = context;
		this.info = info;
		// With no payment info, the dialog dismisses itself during construction and leaves its
		// title and message unset.
		if(this.info == null) {
			InfoDialog.this.dismiss();
			return;
		}

		this.setTitleText(R.string.repay_confirm_title);
		String message = this.context.getString(R.string.repay_confirm_message, new Object[]{this.info.getSelectedBankName(), this.info.getMaskedCardNo(), this.info.getBankName(), this.info.getCardTailNo(), BankDisplayUtils.formatMoneyWithUnit(this.info.getAmount())});
		this.setMessage(message);
	}

	@Override
	public void onConfirmClick() {
		InfoDialog.this.listener.onConfirm();
		super.onConfirmClick();
	}
}
