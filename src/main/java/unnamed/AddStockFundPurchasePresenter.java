package unnamed;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.AddFundRedeemPurchaseRequest;

import java.util.concurrent.Executor;

/** Records a stock fund purchase: an amount with its fee rate, or a number of shares. */
public class AddStockFundPurchasePresenter extends AssetsPresenter<AddAssetsView> {

    public AddStockFundPurchasePresenter(AddAssetsView view, Executor executor, Executor threadExecutor, Executor postThread) {
        attachView(view);
    }

    public void save(AddFundRedeemPurchaseRequest request, boolean amountMode) {
        send(request, amountMode, false);
    }

    public void recordAgain(AddFundRedeemPurchaseRequest request, boolean amountMode) {
        send(request, amountMode, true);
    }

    private void send(AddFundRedeemPurchaseRequest request, boolean amountMode, final boolean again) {
        if (amountMode ? !ValueChecker.checkAmount(request.capital) : request.share <= 0) {
            if (!amountMode) {
                AssetsManager.getInstance().showToast(R.string.as_input_share_tip);
            }
            return;
        }
        getView().onSaveStart();
        getView().showLoading();
        request(AssetsApi.FUND_PURCHASE, request, Object.class, saved -> {
            getView().hideLoading();
            if (again) {
                getView().showSaveSuccess();
                getView().resetInput();
            } else {
                getView().onSaveSuccess();
            }
        }, e -> {
            getView().hideLoading();
            getView().showError(e);
        });
    }
}
