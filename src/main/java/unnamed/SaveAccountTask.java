package unnamed;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity_;
import com.lanrovan.csw.protocols.vo.NbkAccount;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the activity's saveAccountInBackground (the cache save of the account
 * header). Failures go to the default uncaught-exception handler.
 */
public class SaveAccountTask extends BackgroundExecutor.Task {
    final AccountDetailActivity_ activity;
    final NbkAccount account;
    final Object headerData;

    public SaveAccountTask(AccountDetailActivity_ activity, String id, int delay, String serial,
            NbkAccount account, Object headerData) {
        super(id, delay, serial);
        this.activity = activity;
        this.account = account;
        this.headerData = headerData;
    }

    @Override
    public void execute() {
        try {
            AccountDetailActivity_.callSuperSaveAccount(activity, account, headerData);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
