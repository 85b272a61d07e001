package unnamed;

import com.lanrovan.sdk.assets.data.entity.AddFundModel;

/** Adds a money fund position by its value now (and cost), with an optional regular investment. */
public class AddFundPresenter extends AssetsPresenter<AddAssetsView> {

    public AddFundPresenter(AddAssetsView view, AssetsApi api, AssetsApi service, AssetsApi repository) {
        attachView(view);
    }

    public void save(AddFundModel model) {
        if (!ValueChecker.checkMarketValue(model.getCurrentValue() == null ? 0 : model.getCurrentValue())) {
            return;
        }
        getView().showLoading();
        request(FundPositionPaths.ADD, model, Object.class, saved -> {
            getView().hideLoading();
            getView().onSaveSuccess();
        }, e -> {
            getView().hideLoading();
            getView().showError(e);
        });
    }
}
