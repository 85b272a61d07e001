package unnamed;

import com.lanrovan.sdk.assets.data.entity.AddFundRedeemPurchaseRequest;

/** Records a purchase of a money fund (an amount on a trade date) in the fund's transactions. */
public class MoneyFundPurchasePresenter extends AssetsPresenter<AddAssetsView> {

    public MoneyFundPurchasePresenter(AddAssetsView view) {
        attachView(view);
    }

    public void save(AddFundRedeemPurchaseRequest request) {
        send(request, false);
    }

    public void saveAndRecordAgain(AddFundRedeemPurchaseRequest request) {
        send(request, true);
    }

    private void send(AddFundRedeemPurchaseRequest request, final boolean again) {
        if (!ValueChecker.checkAmount(request.capital)) {
            return;
        }
        getView().onSaveStart();
        getView().showLoading();
        request(AssetsApi.FUND_PURCHASE, request, Object.class, saved -> {
            getView().hideLoading();
            if (again) {
                getView().onRecordAgainSuccess();
            } else {
                getView().onSaveSuccess();
            }
        }, e -> {
            getView().hideLoading();
            getView().showError(e);
        });
    }
}
