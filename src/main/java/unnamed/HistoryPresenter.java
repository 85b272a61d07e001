package unnamed;

import com.lanrovan.sdk.assets.data.entity.PositionHistoryWarp;

/** Loads the positions the user redeemed in full, with their total gain. */
public class HistoryPresenter extends AssetsPresenter<AssetsDetailView> {

    public HistoryPresenter(AssetsApi api, AssetsApi dataSource, AssetsApi repository) {
    }

    public void loadHistory() {
        getView().onLoadStart();
        request(AssetsApi.HISTORY_LIST, new Object(), PositionHistoryWarp.class, history -> {
            getView().onLoadFinish();
            getView().onDataLoaded(history);
        }, e -> {
            getView().onLoadFinish();
            getView().onLoadError(e);
        });
    }
}
