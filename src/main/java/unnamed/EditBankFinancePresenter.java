package unnamed;

import com.lanrovan.sdk.assets.data.entity.BankFinanceAssets;

/** Saves the changed amount or note of a manual bank product, or deletes it. */
public class EditBankFinancePresenter extends AssetsPresenter<EditAssetsView> {

    public void edit(BankFinanceAssets assets) {
        if (!ValueChecker.checkAmount(assets.capital)) {
            return;
        }
        getView().showLoading();
        request(AssetsApi.EDIT_BANK_FINANCE, assets, BankFinanceAssets.class, saved -> {
            getView().hideLoading();
            getView().onEditSuccess();
        }, this::failed);
    }

    public void delete(BankFinanceAssets assets) {
        BankFinanceAssets key = new BankFinanceAssets();
        key.id = assets.id;
        getView().showLoading();
        request(AssetsApi.DELETE_BANK_FINANCE, key, BankFinanceAssets.class, deleted -> {
            getView().hideLoading();
            getView().onDeleteSuccess();
        }, this::failed);
    }

    private void failed(Exception e) {
        getView().hideLoading();
        getView().showError(e);
    }
}
