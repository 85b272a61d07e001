/*
 * Handles the bank-name lookup for RepayFragment. On code 200 it stores any returned card infos in
 * repayInfo and opens an InfoDialog whose confirm submits the repayment; other outcomes show a
 * toast.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.GetBankNameResult;

class BankNameCallback extends BaseResultCallback<GetBankNameResult> {

	final RepayFragment owner;

	BankNameCallback(RepayFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(boolean canceled, boolean isSuccess,
			GetBankNameResult result, String errorMsg) {
		// A canceled lookup does nothing, not even dismissing the dialog, because a newer request
		// has already shown it.
		if (!canceled) {
			owner.loadingDialog.dismiss();
			if (isSuccess && result != null && result.status != null) {
				if (result.status.responseCode == 200) {
					if (result.cardInfos != null) {
						owner.repayInfo.setDebtCardInfos(result.cardInfos);
					}
					new InfoDialog(owner.getActivity(), owner.repayInfo, new BankNameDialogCallback(this)).show();
				} else {
					AppGlobals.showToast(result.status.responseInfo);
				}
			} else {
				AppGlobals.showToast(errorMsg);
			}
		}
	}

	@Override
	public Class<GetBankNameResult> getResultClass() {
		return GetBankNameResult.class;
	}

}
