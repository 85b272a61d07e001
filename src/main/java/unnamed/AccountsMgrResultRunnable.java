/*
 * Holds one success flag and entry-list result and passes them to
 * AccountsMgrActivity_.callSuperShowEntries when run, so the result is shown on whichever thread
 * or queue runs this Runnable.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.AccountsMgrActivity_;
import com.lanrovan.csw.protocols.results.NbkDetailedEntryListResult;

public class AccountsMgrResultRunnable implements Runnable {
	final AccountsMgrActivity_ activity;
	final boolean success;
	final NbkDetailedEntryListResult result;

	public AccountsMgrResultRunnable(AccountsMgrActivity_ instance, boolean status,
			NbkDetailedEntryListResult res) {
		activity = instance;
		success = status;
		result = res;
	}

	@Override
	public void run() {
		AccountsMgrActivity_.callSuperShowEntries(activity, success, result);
	}
}
