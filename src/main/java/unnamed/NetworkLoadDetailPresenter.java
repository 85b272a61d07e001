package unnamed;

import com.lanrovan.sdk.assets.data.entity.NetworkLoadAssets;

import java.util.concurrent.Executor;

/** Loads a network loan with its income to date and expected income. */
public class NetworkLoadDetailPresenter extends AssetsPresenter<AssetsDetailView> {

    public NetworkLoadDetailPresenter(Executor executor, Executor threadExecutor, Executor uiThread) {
    }

    public void loadAssets(NetworkLoadAssets assets) {
        NetworkLoadAssets key = new NetworkLoadAssets();
        key.id = assets.id;
        DetailLoads.load(this, AssetsApi.NET_LOAN_DETAIL, key, NetworkLoadAssets.class);
    }
}
