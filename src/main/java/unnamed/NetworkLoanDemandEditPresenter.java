package unnamed;

import com.lanrovan.sdk.assets.data.entity.CurrentManualAssets;

import java.util.concurrent.Executor;

/** Saves a changed demand holding on a network loan platform, or deletes it. */
public class NetworkLoanDemandEditPresenter extends BankDemandEditPresenter {

    public NetworkLoanDemandEditPresenter(Executor executor, Executor threadExecutor, Executor uiThread) {
        super(executor, threadExecutor, uiThread);
    }

    public void save(CurrentManualAssets assets) {
        updateAssets(assets);
    }

    public void delete(CurrentManualAssets assets) {
        deleteAssets(assets);
    }
}
