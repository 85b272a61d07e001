package unnamed;

import android.view.View;

import com.pulltorefresh.lib.PullToRefreshBase;

/**
 * Asks for a refresh, either from a pull-to-refresh view or when a setup dialog completes.
 * Implementers override {@link #onRefresh()} or {@link #onRefresh(PullToRefreshBase)}.
 *
 * @param <V> the type of the scrolling view
 */
public interface RefreshListener<V extends View> extends PullToRefreshBase.OnRefreshListener2<V>, SetupCallback {

    /** A refresh with no pull view involved. */
    default void onRefresh() {
    }

    /** A pull-down refresh started; by default the same as {@link #onRefresh()}. */
    default void onRefresh(PullToRefreshBase<V> refreshView) {
        onRefresh();
    }

    default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
    }

    @Override
    default void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
        onRefresh(refreshView);
    }


    @Override
    default void onComplete() {
        onRefresh();
    }
}
