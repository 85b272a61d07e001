package unnamed;

/** The list of one fund's transactions. */
public interface FundTransactionsView extends BaseView {
    void onDataLoaded(Object data);

    BasePresenter providePresenter();

    void onError(Exception e);

    void onLoadStart();

    void onLoadFinished();

    /** A transaction was recorded from the list. */
    void onSaveSuccess();

    void showEmptyView();

    void onDeleteSuccess();

    void refresh();
}
