package unnamed;

import java.util.concurrent.Executor;

/** Loads a network loan platform's demand holding with what it is worth today. */
public class NetworkLoanDemandDetailPresenter extends BankDemandDetailPresenter {

    public NetworkLoanDemandDetailPresenter(Executor executor, Executor threadExecutor, Executor uiThread) {
        super(executor, threadExecutor, uiThread);
    }
}
