/*
 * Keeps one response's arguments so that DetailedEntryListCallback.handleListResult can be run
 * later with the same values when the activity helper works through its queued tasks.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.NbkDetailedEntryListResult;

/**
 * Runs DetailedEntryListCallback's result handling once the activity is ready.
 * 
 */
class DetailedEntryListRunnable implements Runnable {
	final DetailedEntryListCallback callback;
	final boolean success;
	final NbkDetailedEntryListResult result;
	final String message;

	DetailedEntryListRunnable(DetailedEntryListCallback callback, boolean success,
			NbkDetailedEntryListResult result, String message) {
		this.callback = callback;
		this.success = success;
		this.result = result;
		this.message = message;
	}

	@Override
	public void run() {
		callback.handleListResult(success, result, message);
	}
}
