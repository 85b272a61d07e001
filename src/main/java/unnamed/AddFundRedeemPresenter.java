package unnamed;

import java.util.concurrent.Executor;

/** The redemption presenter the add-redeem screens make for themselves. */
public class AddFundRedeemPresenter extends FundRedeemPresenter {

    public AddFundRedeemPresenter(AddFundRedeemView view, Executor executor, Executor threadExecutor, Executor postThread) {
        attachView(view);
    }
}
