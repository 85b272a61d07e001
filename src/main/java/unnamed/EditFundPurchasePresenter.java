package unnamed;

import com.lanrovan.sdk.assets.data.entity.DeleteFundTransactionRequest;
import com.lanrovan.sdk.assets.data.entity.EditFundPurchaseOrRedeemRequest;

import java.util.concurrent.Executor;

/** Saves a changed fund purchase (an amount, or shares) or deletes it. */
public class EditFundPurchasePresenter extends AssetsPresenter<EditAssetsView> {

    public EditFundPurchasePresenter(EditAssetsView view, AssetsApi api, AssetsApi repository, Executor executor) {
        attachView(view);
    }

    public void updatePurchase(EditFundPurchaseOrRedeemRequest request, boolean amountMode) {
        if (amountMode ? !ValueChecker.checkAmount(request.capital) : request.share <= 0) {
            if (!amountMode) {
                AssetsManager.getInstance().showToast(com.lanrovan.sdk.assets.R.string.as_input_share_tip);
            }
            return;
        }
        FundEdits.edit(this, AssetsApi.EDIT_FUND_TRANSACTION, request);
    }

    public void deletePurchase(DeleteFundTransactionRequest request) {
        FundEdits.delete(this, request);
    }
}
