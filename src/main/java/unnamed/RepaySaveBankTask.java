/*
 * BackgroundExecutor task that passes one BankListResult, captured at construction, to
 * RepayExplainActivity_.invokeSaveBankListResult. The name, the integer and the tag go straight to
 * the task base class.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.RepayExplainActivity_;
import com.lanrovan.csw.protocols.results.BankListResult;

import org.androidannotations.api.BackgroundExecutor;

public class RepaySaveBankTask extends BackgroundExecutor.Task {
	final RepayExplainActivity_ activity;
	final BankListResult result;

	public RepaySaveBankTask(RepayExplainActivity_ activity, String name, int status, String tag, BankListResult result) {
		super(name, status, tag);
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void execute() {
		try {
			RepayExplainActivity_.invokeSaveBankListResult(this.activity, result);
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
