package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads one list of the choose screens from the server when asked: the screen shows loading, then
 * the answer (or showEmpty when it lists nothing, or the error).
 */
public abstract class ProductListPresenter<T> extends AssetsPresenter<AssetsDetailView> {
    private final String path;
    private final Class<T> type;

    protected ProductListPresenter(String path, Class<T> type) {
        this.path = path;
        this.type = type;
    }

    /** The lists of the answer; all empty means there is nothing to show. */
    protected abstract Collection<?>[] listsOf(T answer);

    protected void load(Map<String, String> params) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        request(path, params == null ? new HashMap<String, String>() : params, type, answer -> {
            getView().hideLoading();
            boolean empty = true;
            for (Collection<?> list : listsOf(answer)) {
                empty &= list == null || list.isEmpty();
            }
            if (empty) {
                getView().showEmpty();
            } else {
                getView().onDataLoaded(answer);
            }
        }, e -> {
            getView().hideLoading();
            getView().onError(e);
        });
    }
}
