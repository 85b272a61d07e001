package unnamed;

import com.lanrovan.sdk.assets.data.entity.PositionProfit;
import com.lanrovan.sdk.assets.data.entity.ReqRedeemAsset;

import java.util.concurrent.Executor;

/**
 * Loads a position's cost, market value and gain, and redeems all of it at the value and cost the
 * user confirms; the position then leaves the current assets for the history.
 */
public class AllRedeemPresenter extends AssetsPresenter<AllRedeemView> {

    public AllRedeemPresenter(Executor executor, Executor threadExecutor, Executor uiThread) {
    }

    public void loadPositionProfit(ReqRedeemAsset request) {
        getView().showLoading();
        request(AssetsApi.POSITION_PROFIT, request, PositionProfit.class, profit -> {
            getView().onRetry();
            getView().showPositionProfit(profit);
        }, this::failed);
    }

    public void redeem(PositionProfit profit) {
        getView().showLoading();
        request(AssetsApi.REDEEM_ALL, profit, PositionProfit.class, done -> {
            getView().onRetry();
            getView().onRedeemSuccess();
        }, this::failed);
    }

    private void failed(Exception e) {
        getView().onRetry();
        getView().onError(e);
    }
}
