/*
 * Keeps one remove response's flag, result and message so that
 * RemoveBrokerAccountCallback.handleRemoveResult runs later, when the activity helper is ready.
 */
package unnamed;

import com.lanrovan.money.stock.results.RemoveBrokerAccountResult;

/**
 * Runs RemoveBrokerAccountCallback's result handling once the activity is ready.
 * 
 */
class RemoveBrokerAccountRunnable implements Runnable {
	final RemoveBrokerAccountCallback callback;
	final boolean success;
	final RemoveBrokerAccountResult result;
	final String message;

	RemoveBrokerAccountRunnable(RemoveBrokerAccountCallback instance, boolean flag,
			RemoveBrokerAccountResult r, String s) {
		callback = instance;
		success = flag;
		result = r;
		message = s;
	}

	@Override
	public void run() {
		callback.handleRemoveResult(success, result, message);
	}
}
