package unnamed;

import android.view.View;

import com.pulltorefresh.lib.PullToRefreshBase;

/**
 * Told when a pull-to-refresh view starts a refresh. Implementers override onPullUpToRefresh and
 * either onPullDownToRefresh or onRefresh.
 *
 * @param <V> the type of the scrolling view
 */
public interface PullRefreshListener<V extends View> extends PullToRefreshBase.OnRefreshListener2<V> {

    /** A pull-down refresh started; by default the same as {@link #onRefresh}. */
    default void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
        onRefresh(refreshView);
    }

    default void onRefresh(PullToRefreshBase<V> refreshView) {
    }

    void onPullUpToRefresh(PullToRefreshBase<V> refreshView);


}
