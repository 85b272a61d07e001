package unnamed;

import android.view.View;

import com.pulltorefresh.lib.PullToRefreshBase;

/**
 * Told when a pull-to-refresh view starts a refresh. Implementers override either
 * onPullDownToRefresh/onPullUpToRefresh or onRefresh/onLoadMore.
 *
 * @param <V> the type of the scrolling view
 */
public interface OnRefreshListener<V extends View> extends PullToRefreshBase.OnRefreshListener2<V> {

    /** A pull-down refresh started; by default the same as {@link #onRefresh}. */
    default void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
        onRefresh(refreshView);
    }

    /** A pull-up refresh started; by default the same as {@link #onLoadMore}. */
    default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
        onLoadMore(refreshView);
    }

    default void onRefresh(PullToRefreshBase<V> refreshView) {
    }

    default void onLoadMore(PullToRefreshBase<V> refreshView) {
    }


}
