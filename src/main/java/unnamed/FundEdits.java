package unnamed;

import com.lanrovan.sdk.assets.data.entity.DeleteFundTransactionRequest;

/** The save and delete steps the fund transaction editors share. */
final class FundEdits {
    private FundEdits() {
    }

    static void edit(final AssetsPresenter<EditAssetsView> p, String path, Object request) {
        p.getView().showLoading();
        p.request(path, request, Object.class, r -> {
            p.getView().hideLoading();
            p.getView().onEditSuccess();
        }, e -> failed(p, e));
    }

    static void delete(final AssetsPresenter<EditAssetsView> p, DeleteFundTransactionRequest request) {
        p.getView().showLoading();
        p.request(AssetsApi.DELETE_FUND_TRANSACTION, request, Object.class, r -> {
            p.getView().hideLoading();
            p.getView().onDeleteSuccess();
        }, e -> failed(p, e));
    }

    private static void failed(AssetsPresenter<EditAssetsView> p, Exception e) {
        p.getView().hideLoading();
        p.getView().showError(e);
    }
}
