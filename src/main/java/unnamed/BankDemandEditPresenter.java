package unnamed;

import com.lanrovan.sdk.assets.data.entity.CurrentManualAssets;

import java.util.concurrent.Executor;

/** Saves a changed demand deposit, or deletes it. */
public class BankDemandEditPresenter extends AssetsPresenter<EditAssetsView> {

    public BankDemandEditPresenter(Executor executor, Executor threadExecutor, Executor uiThread) {
    }

    public void updateAssets(CurrentManualAssets assets) {
        DetailLoads.change(this, AssetsApi.EDIT_CURRENT, assets, false);
    }

    public void deleteAssets(CurrentManualAssets assets) {
        DetailLoads.change(this, AssetsApi.DELETE_CURRENT, assets, true);
    }
}
