package unnamed;

/** A screen that loads data and shows it when it comes. */
public interface AssetsDetailView extends BaseView {
    /** The loaded data; screens that name it bindData get it there. */
    default void onDataLoaded(Object data) {
        showData(data);
    }

    default void showData(Object data) {
        bindData(data);
    }

    default void bindData(Object data) {
    }

    void loadData();

    default void showLoading() {
    }

    /** The load is over (either way); screens that only know onRetry get that. */
    default void hideLoading() {
        onRetry();
    }

    default void onRetry() {
    }

    default void onError(Exception e) {
        showError(e);
    }

    default void showError(Exception e) {
        ErrorReporter.report(e);
    }

    default void onLoadStart() {
        showLoading();
    }

    default void onLoadFinish() {
        hideLoading();
    }

    default void onLoadError(Exception e) {
        onError(e);
    }
}
