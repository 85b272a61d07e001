package unnamed;

import com.lanrovan.sdk.assets.data.entity.CurrentManualAssets;

import java.util.concurrent.Executor;

/** Loads a demand deposit (bank or network loan platform) with what it is worth today. */
public class BankDemandDetailPresenter extends AssetsPresenter<AssetsDetailView> {

    public BankDemandDetailPresenter(Executor executor, Executor threadExecutor, Executor uiThread) {
    }

    public void loadAssets(CurrentManualAssets assets) {
        CurrentManualAssets key = new CurrentManualAssets();
        key.setId(assets.getId());
        DetailLoads.load(this, AssetsApi.CURRENT_DETAIL, key, CurrentManualAssets.class);
    }
}
