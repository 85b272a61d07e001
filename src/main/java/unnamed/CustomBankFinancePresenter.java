package unnamed;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.CustomBankFinanceAssets;

import java.util.concurrent.Executor;

/** Adds a bank product the user describes by hand (name, principal, yearly rate, term, value date). */
public class CustomBankFinancePresenter extends AssetsPresenter<AddAssetsView> {

    public CustomBankFinancePresenter(AddAssetsView view, Executor executor, Executor threadExecutor, Executor postThread) {
        attachView(view);
    }

    public void save(CustomBankFinanceAssets assets) {
        if (TextHelper.isEmpty(assets.name)) {
            AssetsManager.getInstance().showToast(R.string.as_input_name_tip);
            return;
        }
        if (!ValueChecker.checkAmount(assets.amount)) {
            return;
        }
        if (assets.deadline <= 0) {
            AssetsManager.getInstance().showToast(R.string.as_input_deadline_tip);
            return;
        }
        getView().onSaveStart();
        getView().showLoading();
        request(AssetsApi.ADD_CUSTOM_BANK_FINANCE, assets, Object.class, saved -> {
            getView().hideLoading();
            getView().onSaveSuccess();
        }, e -> {
            getView().hideLoading();
            getView().showError(e);
        });
    }
}
