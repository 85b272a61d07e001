package unnamed;

/**
 * Asked for the next page when a list's end comes into view.
 */
public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer container);
}
