package unnamed;

import com.android.volley.Response;

/**
 * Base of the assets presenters: keeps the attached screen and sends requests through the assets
 * API; answers reach the screen only while it is attached. Made with the services, it is the
 * assets home's own presenter (its banners).
 */
public class AssetsPresenter<V extends BaseView> implements BasePresenter<V> {
    private V view;

    public AssetsPresenter() {
    }

    public AssetsPresenter(android.content.Context context, AssetsApi accountService, AssetsApi summaryService,
                           AssetsApi bannerService) {
    }

    /** Asks for the home's banners; an AssetsView shows them, or the error. */
    public void loadBanner(java.util.HashMap<String, String> query) {
        request(AssetsApi.HOME_BANNERS, query, com.lanrovan.sdk.assets.data.entity.BannerResponse.class, r -> {
            if (view instanceof AssetsView) {
                ((AssetsView) view).showBanner(new BannerModel(r.getBanners()));
            }
        }, e -> {
            if (view instanceof AssetsView) {
                ((AssetsView) view).onLoadError(e);
            }
        });
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView(boolean retainInstance) {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /** Posts body to path; onResult gets the answer, onFailure the error, on the main thread. */
    protected <T> void request(String path, Object body, Class<T> resultType, final Response.Listener<T> onResult,
                               final Response.Listener<Exception> onFailure) {
        AssetsManager.getInstance().getApi().post(path, body, resultType, result -> {
            if (isViewAttached()) {
                onResult.onResponse(result);
            }
        }, error -> {
            if (isViewAttached()) {
                onFailure.onResponse(error);
            }
        });
    }
}
