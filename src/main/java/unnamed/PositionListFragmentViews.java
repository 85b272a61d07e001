/*
 * PositionListFragment subclass that keeps the inflated root view and fills the annotated view
 * fields. onCreate registers it with its own notifier, onViewCreated fires that notifier, and
 * onViewChanged looks up the three views and then calls init. findViewById answers from the stored
 * root, so lookups before onCreateView or after onDestroyView return null.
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

public final class PositionListFragmentViews extends PositionListFragment
        implements HasViews, OnViewChangedListener
{
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed only while registration and super.onCreate run, so
        // the listener lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        this.registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshList = (PullToRefreshListView) hasViews.findViewById(R.id.refresh_list);
        container = (LinearLayout) hasViews.findViewById(R.id.kwhead);
        emptyView = hasViews.findViewById(R.id.kw_fail_txt);
        // init runs only after all three fields are set, since it reads them.
        init();
    }


}
