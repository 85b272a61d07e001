/*
 * BackgroundExecutor task that passes one NbkBankListResult, captured at construction, to
 * SelectImpAccountActivity_.callHandleBankListResult. The name, the integer and the tag go
 * straight to the task base class.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.SelectImpAccountActivity_;
import com.lanrovan.csw.protocols.results.NbkBankListResult;

import org.androidannotations.api.BackgroundExecutor;

public class SelectImpSaveBankTask extends BackgroundExecutor.Task {
	final SelectImpAccountActivity_ activity;
	final NbkBankListResult result;

	public SelectImpSaveBankTask(SelectImpAccountActivity_ activity, String name, int status, String tag, NbkBankListResult result) {
		super(name, status, tag);
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void execute() {
		try {
			SelectImpAccountActivity_.callHandleBankListResult(this.activity, result);
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
