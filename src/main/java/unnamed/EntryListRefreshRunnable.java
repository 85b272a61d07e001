/*
 * Keeps one response's success flag, result and message so that
 * EntryListRefreshCallback.handleRefreshResult runs later with the same values.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.NbkDetailedEntryListResult;

/**
 * Runs EntryListRefreshCallback's result handling once the activity is ready.
 * 
 */
class EntryListRefreshRunnable implements Runnable {
	final EntryListRefreshCallback callback;
	final boolean success;
	final NbkDetailedEntryListResult result;
	final String message;

	EntryListRefreshRunnable(EntryListRefreshCallback instance, boolean flag,
			NbkDetailedEntryListResult r, String s) {
		callback = instance;
		success = flag;
		result = r;
		message = s;
	}

	@Override
	public void run() {
		callback.handleRefreshResult(success, result, message);
	}
}
