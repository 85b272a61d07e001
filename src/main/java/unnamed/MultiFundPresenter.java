package unnamed;

/** Base of the presenters of the add-fund screens that show a unit value (AddFundMultiView). */
public abstract class MultiFundPresenter<V extends AddFundMultiView<?>> extends AssetsPresenter<V> {

    /** Sends body to path; the answer goes to onResult, a failure to onFailure, between start and end. */
    protected <T> void send(String path, Object body, Class<T> type, final com.android.volley.Response.Listener<T> onResult,
                            final com.android.volley.Response.Listener<Exception> onFailure) {
        getView().onRequestStart();
        request(path, body, type, result -> {
            getView().onRequestEnd();
            onResult.onResponse(result);
        }, e -> {
            getView().onRequestEnd();
            onFailure.onResponse(e);
        });
    }
}
