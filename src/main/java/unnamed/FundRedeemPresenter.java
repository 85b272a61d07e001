package unnamed;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.AddFundRedeemPurchaseRequest;

/**
 * Records a fund redemption. A money fund's is an amount, checked against the amount held; a stock
 * fund's is shares (and the amount received), checked against the shares held. More than is held
 * asks first whether to redeem everything, which is then what is recorded.
 */
public class FundRedeemPresenter extends AssetsPresenter<AddFundRedeemView> {

    public void save(AddFundRedeemPurchaseRequest request, long maxAmount) {
        redeemAmount(request, maxAmount, false);
    }

    public void recordAgain(AddFundRedeemPurchaseRequest request, long maxAmount) {
        redeemAmount(request, maxAmount, true);
    }

    public void save(AddFundRedeemPurchaseRequest request, double maxShare) {
        redeemShare(request, maxShare, false);
    }

    public void recordAgain(AddFundRedeemPurchaseRequest request, double maxShare) {
        redeemShare(request, maxShare, true);
    }

    private void redeemAmount(final AddFundRedeemPurchaseRequest request, final long maxAmount, final boolean again) {
        if (!ValueChecker.checkAmount(request.capital)) {
            return;
        }
        if (maxAmount > 0 && request.capital > maxAmount) {
            getView().showAllRedeemDialog(() -> {
                request.capital = maxAmount;
                send(request, again);
            });
            return;
        }
        send(request, again);
    }

    private void redeemShare(final AddFundRedeemPurchaseRequest request, final double maxShare, final boolean again) {
        if (request.share <= 0) {
            AssetsManager.getInstance().showToast(R.string.as_input_share_tip);
            return;
        }
        if (maxShare > 0 && request.share > maxShare) {
            getView().showAllRedeemDialog(() -> {
                request.share = maxShare;
                send(request, again);
            });
            return;
        }
        send(request, again);
    }

    private void send(AddFundRedeemPurchaseRequest request, final boolean again) {
        if (!AssetsManager.getInstance().getHostInfoExtractor().isLoggedIn()) {
            getView().onLoginRequired();
            return;
        }
        getView().onRequestStart();
        request(AssetsApi.FUND_REDEEM, request, Object.class, saved -> {
            getView().onRequestEnd();
            if (again) {
                getView().onRecordSaved();
                getView().resetInput();
            } else {
                getView().onSaveSuccess();
            }
        }, e -> {
            getView().onRequestEnd();
            getView().onSaveError(e);
        });
    }
}
