package unnamed;

/**
 * A list container that asks its handler for more items at the end of the list.
 */
public interface LoadMoreContainer {
    void setLoadMoreHandler(LoadMoreHandler handler);

    /** The page came in: whether it was empty and whether more pages follow. */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    /** The page failed; the footer offers another try. */
    void loadMoreError(int errorCode, String errorMessage);
}
