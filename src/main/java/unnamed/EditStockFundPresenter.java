package unnamed;

import java.util.Map;
import java.util.concurrent.Executor;

/** Saves an edited fund position (value, shares, cost, bonus type) or deletes it. */
public class EditStockFundPresenter extends AssetsPresenter<EditAssetsView> {

    public EditStockFundPresenter(EditAssetsView view, AssetsApi repository, AssetsApi dataSource, Executor executor) {
        attachView(view);
    }

    public void updateFund(Map<String, String> params) {
        send(FundPositionPaths.EDIT, params, false);
    }

    public void deleteFund(Map<String, String> params) {
        send(FundPositionPaths.DELETE, params, true);
    }

    private void send(String path, Map<String, String> params, final boolean delete) {
        getView().showLoading();
        request(path, params, Object.class, done -> {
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
