package unnamed;

import com.lanrovan.sdk.assets.data.entity.AddRegularInvestRequest;
import com.lanrovan.sdk.assets.data.entity.EditRegularInvestRequest;
import com.lanrovan.sdk.assets.data.entity.RegularInvestResponse;

import java.util.concurrent.Executor;

/** Loads a fund's regular investment plan, and saves, stops or deletes it. */
public class EditRegularInvestPresenter extends AssetsPresenter<EditRegularView> {

    public EditRegularInvestPresenter(EditRegularView view, Executor executor, Executor threadExecutor, Executor postThread) {
        attachView(view);
    }

    public void load(EditRegularInvestRequest request) {
        getView().showLoading();
        request(AssetsApi.REGULAR_INVEST_DETAIL, request, RegularInvestResponse.class, plan -> {
            getView().hideLoading();
            getView().onDataLoaded(plan);
        }, this::closed);
    }

    public void save(AddRegularInvestRequest request) {
        getView().showLoading();
        request(AssetsApi.EDIT_REGULAR_INVEST, request, Object.class, saved -> {
            getView().hideLoading();
            getView().onEditSuccess();
        }, this::failed);
    }

    public void stop(EditRegularInvestRequest request) {
        getView().showLoading();
        request(AssetsApi.STOP_REGULAR_INVEST, request, Object.class, stopped -> {
            getView().hideLoading();
            getView().onStopSuccess();
        }, this::failed);
    }

    public void delete(EditRegularInvestRequest request) {
        getView().showLoading();
        request(AssetsApi.DELETE_REGULAR_INVEST, request, Object.class, deleted -> {
            getView().hideLoading();
            getView().onDeleteSuccess();
        }, this::failed);
    }

    private void closed(Exception e) {
        getView().hideLoading();
        getView().onError(e);
    }

    private void failed(Exception e) {
        getView().hideLoading();
        getView().showError(e);
    }
}
