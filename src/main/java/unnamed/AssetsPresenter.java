package unnamed;

import com.android.volley.Response;

/**
 * Base of the assets presenters: keeps the attached screen and sends requests through the assets
 * API; answers reach the screen only while it is attached.
 */
public abstract class AssetsPresenter<V extends BaseView> implements BasePresenter<V> {
    private V view;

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
