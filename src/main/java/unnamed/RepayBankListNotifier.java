/*
 * Runnable that captures one bank-list response and replays it into
 * RepayBankListCallback.handleResult when the activity's helper runs it.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.BankListResult;

class RepayBankListNotifier implements Runnable {

	final RepayBankListCallback callback;

	final boolean success;

	final BankListResult result;

	final String message;

	RepayBankListNotifier(RepayBankListCallback callback, boolean success, BankListResult result, String message) {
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
