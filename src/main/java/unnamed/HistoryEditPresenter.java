package unnamed;

import com.lanrovan.sdk.assets.data.entity.PositionProfit;

import java.util.HashMap;
import java.util.Map;

/** Removes a redeemed position from the user's history. */
public class HistoryEditPresenter extends AssetsPresenter<EditAssetsView> {
    private final AssetsApi api;

    public HistoryEditPresenter(EditAssetsView view, AssetsApi api) {
        this.api = api;
        attachView(view);
    }

    public void delete(PositionProfit history, final Runnable onDeleted) {
        Map<String, Long> key = new HashMap<>();
        key.put("positionType", (long) history.positionType);
        key.put("positionId", history.positionId);
        getView().showLoading();
        request(AssetsApi.DELETE_HISTORY, key, Object.class, deleted -> onDeleted.run(), e -> {
            getView().hideLoading();
            getView().showError(e);
        });
    }
}
