package unnamed;

import com.lanrovan.sdk.assets.data.entity.ArrayNetPlatforms;

/** Loads the network loan platforms (the common ones first); none is shown as empty. */
public class NetPlatformPresenter extends AssetsPresenter<AssetsDetailView> {

    public NetPlatformPresenter(AssetsApi api, AssetsApi service, AssetsApi repository) {
    }

    public void loadPlatforms() {
        getView().onLoadStart();
        request(AssetsApi.NET_PLATFORMS, new java.util.HashMap<String, String>(), ArrayNetPlatforms.class, loaded -> {
            getView().onLoadFinish();
            if (loaded.hotProducts.isEmpty() && loaded.products.isEmpty()) {
                getView().showEmpty();
            } else {
                getView().onDataLoaded(loaded);
            }
        }, e -> {
            getView().onLoadFinish();
            getView().onError(e);
        });
    }
}
