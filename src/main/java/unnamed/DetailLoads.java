package unnamed;

/** The load step the detail presenters share: the screen shows loading, then the answer or the error. */
final class DetailLoads {
    private DetailLoads() {
    }

    static <T> void load(final AssetsPresenter<AssetsDetailView> p, String path, Object key, Class<T> type) {
        p.getView().onLoadStart();
        p.request(path, key, type, loaded -> {
            p.getView().onLoadFinish();
            p.getView().onDataLoaded(loaded);
        }, e -> {
            p.getView().onLoadFinish();
            p.getView().onError(e);
        });
    }

    /** Edit or delete: the screen closes with the edit's or the delete's result. */
    static void change(final AssetsPresenter<EditAssetsView> p, String path, Object body, final boolean delete) {
        p.getView().showLoading();
        p.request(path, body, Object.class, done -> {
            p.getView().hideLoading();
            if (delete) {
                p.getView().onDeleteSuccess();
            } else {
                p.getView().onEditSuccess();
            }
        }, e -> {
            p.getView().hideLoading();
            p.getView().showError(e);
        });
    }
}
