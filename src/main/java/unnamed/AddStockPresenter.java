package unnamed;

import com.lanrovan.sdk.assets.data.entity.AddInternationalStockRequest;
import com.lanrovan.sdk.assets.data.entity.AddManualStockRequest;

/** Adds a hand-entered stock holding, domestic or on a foreign market. */
public class AddStockPresenter extends AssetsPresenter<AddAssetsView> {

    public void addManualStock(AddManualStockRequest request) {
        save(StockPresenters.ADD, request, request.amount);
    }

    public void addInternationalStock(AddInternationalStockRequest request) {
        save(StockPresenters.ADD_INTERNATIONAL, request, request.amount);
    }

    private void save(String path, Object request, Long amount) {
        if (!StockPresenters.checkShares(amount)) {
            return;
        }
        getView().showLoading();
        request(path, request, Object.class, saved -> {
            getView().hideLoading();
            getView().onSaveSuccess();
        }, e -> {
            getView().hideLoading();
            getView().showError(e);
        });
    }
}
