package unnamed;

import com.lanrovan.sdk.assets.data.entity.BankFinanceAssets;

import java.util.concurrent.Executor;

/** Adds a bank wealth-management product the user holds (its product and the amount put in). */
public class BankFinancePresenter extends AssetsPresenter<AddAssetsView> {

    public BankFinancePresenter(AddAssetsView view, Executor executor, Executor threadExecutor, Executor postThread) {
        attachView(view);
    }

    public void save(BankFinanceAssets assets) {
        if (!ValueChecker.checkAmount(assets.capital)) {
            return;
        }
        getView().onSaveStart();
        getView().showLoading();
        request(AssetsApi.ADD_BANK_FINANCE, assets, BankFinanceAssets.class, saved -> {
            getView().hideLoading();
            getView().onSaveSuccess();
        }, e -> {
            getView().hideLoading();
            getView().showError(e);
        });
    }
}
