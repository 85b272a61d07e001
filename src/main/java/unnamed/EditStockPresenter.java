package unnamed;

import com.lanrovan.sdk.assets.data.entity.DeleteInternationalStockRequest;
import com.lanrovan.sdk.assets.data.entity.EditInternationalStockRequest;
import com.lanrovan.sdk.assets.data.entity.EditStockRequest;

import java.util.Map;

/** Saves an edited stock holding (shares and cost) or deletes it. */
public class EditStockPresenter extends AssetsPresenter<EditStockView> {

    public EditStockPresenter(EditStockView view, AssetsApi api, AssetsApi service, AssetsApi repository) {
        attachView(view);
    }

    public void editStock(EditStockRequest request) {
        if (StockPresenters.checkShares(request.amount)) {
            send(StockPresenters.EDIT, request, false);
        }
    }

    public void editInternationalStock(EditInternationalStockRequest request) {
        if (StockPresenters.checkShares(request.amount)) {
            send(StockPresenters.EDIT_INTERNATIONAL, request, false);
        }
    }

    public void deleteStock(Map<String, String> params) {
        send(StockPresenters.DELETE, params, true);
    }

    public void deleteInternationalStock(DeleteInternationalStockRequest request) {
        send(StockPresenters.DELETE_INTERNATIONAL, request, true);
    }

    private void send(String path, Object body, final boolean delete) {
        getView().showLoading();
        request(path, body, Object.class, done -> {
            getView().hideLoading();
            if (delete) {
                getView().onDeleteSuccess();
            } else {
                getView().onEditSuccess();
            }
        }, e -> {
            getView().hideLoading();
            getView().showError(e);
        });
    }
}
