package unnamed;

import com.lanrovan.sdk.assets.data.entity.BankFinanceAssets;

import java.util.concurrent.Executor;

/** Loads one bank wealth-management product of the user, with its income to date, from the server. */
public class BankFinanceDetailPresenter extends AssetsPresenter<AssetsDetailView> {

    public BankFinanceDetailPresenter(Executor executor, Executor threadExecutor, Executor uiThread) {
    }

    public void loadAssets(BankFinanceAssets assets) {
        BankFinanceAssets key = new BankFinanceAssets();
        key.id = assets.id;
        getView().showLoading();
        request(AssetsApi.BANK_FINANCE_DETAIL, key, BankFinanceAssets.class, loaded -> {
            getView().hideLoading();
            getView().onDataLoaded(loaded);
        }, e -> {
            getView().hideLoading();
            getView().onError(e);
        });
    }
}
