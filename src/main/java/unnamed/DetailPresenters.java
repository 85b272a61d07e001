package unnamed;

import java.util.Collections;

/** The load step the detail presenters share: the asset by id, shown when it comes. */
final class DetailPresenters {
    private DetailPresenters() {
    }

    static <T> void load(final AssetsPresenter<AssetsDetailView> p, String path, long id, Class<T> type) {
        p.getView().showLoading();
        p.request(path, Collections.singletonMap("id", id), type, loaded -> {
            p.getView().hideLoading();
            p.getView().onDataLoaded(loaded);
        }, e -> {
            p.getView().hideLoading();
            p.getView().onError(e);
        });
    }
}
