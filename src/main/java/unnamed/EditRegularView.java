package unnamed;

/** The regular-investment edit screen: shows the plan loaded, then the outcome of save, stop or delete. */
public interface EditRegularView<T> extends BaseView {
    void showLoading();

    void hideLoading();

    void showError(Exception e);

    /** A failure that closes the screen. */
    void onError(Exception e);

    void onDataLoaded(Object data);

    void onEditSuccess();

    void onDeleteSuccess();

    void onStopSuccess();

    BasePresenter onCreatePresenter();
}
