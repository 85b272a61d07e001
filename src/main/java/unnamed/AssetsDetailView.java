package unnamed;

/** A screen that loads data and shows it when it comes. */
public interface AssetsDetailView extends MvpView {
    /** The loaded data; screens that name it bindData get it there. */
    default void onDataLoaded(Object data) {
        showData(data);
    }

    default void showData(Object data) {
        bindData(data);
    }

    default void bindData(Object data) {
    }

    /** Loads (again); screens name it loadData, refresh or refreshDetail. */
    default void loadData() {
        refresh();
    }

    default void refresh() {
        refreshDetail();
    }

    default void refreshDetail() {
    }

    default void showLoadingState() {
        showLoading();
    }

    default void showEmpty() {
    }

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
        showLoadingState();
    }

    default void onLoadFinish() {
        onLoadFinished();
    }

    default void onLoadFinished() {
        hideLoading();
    }

    default void onLoadError(Exception e) {
        onError(e);
    }
}
