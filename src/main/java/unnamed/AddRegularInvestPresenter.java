package unnamed;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.AddRegularInvestRequest;

import java.util.concurrent.Executor;

/** Starts a regular (automatic) investment in a fund: how often, from when, its value and yield so far. */
public class AddRegularInvestPresenter extends AssetsPresenter<AddAssetsView> {

    public AddRegularInvestPresenter(AddAssetsView view, Executor executor, Executor threadExecutor, Executor postThread) {
        attachView(view);
    }

    public void save(AddRegularInvestRequest request) {
        send(request, false);
    }

    public void recordAgain(AddRegularInvestRequest request) {
        send(request, true);
    }

    private void send(AddRegularInvestRequest request, final boolean again) {
        if (request.id == null || request.id <= 0) {
            AssetsManager.getInstance().showToast(R.string.as_server_err);
            return;
        }
        if (request.regularFundMarketValue == null || request.regularFundMarketValue <= 0) {
            AssetsManager.getInstance().showToast(R.string.as_input_amount_tip);
            return;
        }
        getView().onSaveStart();
        getView().showLoading();
        request(AssetsApi.ADD_REGULAR_INVEST, request, Object.class, saved -> {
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
