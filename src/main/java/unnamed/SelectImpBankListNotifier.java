/*
 * Runnable that holds one bank-list response, so SelectImpBankListCallback can run handleResult
 * later with exactly the values it first received.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.NbkBankListResult;

class SelectImpBankListNotifier implements Runnable {

	final SelectImpBankListCallback callback;

	final boolean success;

	final NbkBankListResult result;

	final String message;

	SelectImpBankListNotifier(SelectImpBankListCallback callback, boolean success, NbkBankListResult result,
			String message) {
		this.callback = callback;
		this.success = success;
		this.result = result;
		this.message = message;
	}

	@Override
	public void run() {
		callback.handleResult(success, result, message);
	}

}
