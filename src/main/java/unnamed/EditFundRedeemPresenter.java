package unnamed;

import com.lanrovan.sdk.assets.data.entity.DeleteFundTransactionRequest;
import com.lanrovan.sdk.assets.data.entity.EditFundPurchaseOrRedeemRequest;

import java.util.concurrent.Executor;

/** Saves a changed fund redemption (shares and amount) or deletes it. */
public class EditFundRedeemPresenter extends AssetsPresenter<EditAssetsView> {

    public EditFundRedeemPresenter(EditAssetsView view, AssetsApi api, AssetsApi repository, Executor executor) {
        attachView(view);
    }

    public void updateRedeem(EditFundPurchaseOrRedeemRequest request) {
        if (request.share <= 0 && request.capital <= 0) {
            AssetsManager.getInstance().showToast(com.lanrovan.sdk.assets.R.string.as_input_share_tip);
            return;
        }
        FundEdits.edit(this, AssetsApi.EDIT_FUND_TRANSACTION, request);
    }

    public void deleteRedeem(DeleteFundTransactionRequest request) {
        FundEdits.delete(this, request);
    }
}
