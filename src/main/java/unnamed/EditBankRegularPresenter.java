package unnamed;

import com.lanrovan.sdk.assets.data.entity.BankRegularDetailModel;

/** Changes a regular deposit's capital (yuan) and roll-over, or deletes it. */
public class EditBankRegularPresenter extends AssetsPresenter<EditAssetsView> {

    public EditBankRegularPresenter(AssetsApi api, AssetsApi service, AssetsApi repository) {
    }

    public void update(BankRegularDetailModel model) {
        DetailLoads.change(this, AssetsApi.EDIT_DEPOSIT, model, false);
    }

    public void delete(BankRegularDetailModel model) {
        DetailLoads.change(this, AssetsApi.DELETE_DEPOSIT, model, true);
    }
}
