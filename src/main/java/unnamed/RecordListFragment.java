/*
 * Subclass of AccountListFragment that wires its views through the AndroidAnnotations view-change
 * notifier. onCreate registers this fragment while its own notifier is installed. onCreateView
 * keeps the root view so findViewById can search it. onViewCreated fires onViewChanged, which
 * looks up the header container, empty view and pull-to-refresh list, then calls afterViews. The
 * root is cleared in onDestroyView, after which lookups return null.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pulltorefresh.lib.PullToRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecordListFragment extends AccountListFragment                implements                HasViews, OnViewChangedListener{

    private final OnViewChangedNotifier viewChangedNotifier_ =             new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that registerViewListener attaches this fragment to
        // viewChangedNotifier_; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier =                 OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private View rootView;

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no root view is held.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,         Bundle savedInstanceState) {         rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {         super.onViewCreated(view, savedInstanceState);
        // Notified after super.onViewCreated, so the base setup finishes before the fields are
        // looked up.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerContainer = ((LinearLayout) hasViews.findViewById(R.id.header_container));
        emptyView = ((View) hasViews.findViewById(R.id.empty_view));
        pullToRefreshListView = ((PullToRefreshListView) hasViews.findViewById(R.id.list_view));
        // afterViews runs only once all three view fields are assigned.
        afterViews();
    }
}
