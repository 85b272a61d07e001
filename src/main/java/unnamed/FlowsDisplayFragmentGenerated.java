/*
 * Subclass wiring the annotated fields of FlowsDisplayFragment. onCreate registers this object
 * with a private notifier, and onCreateView keeps the root view, inflating fra_flows_display when
 * the parent returns none. onViewCreated triggers onViewChanged, which looks up each view by id
 * and then calls setupViews. findViewById searches only that root, so it returns null before
 * onCreateView and after onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlowsDisplayFragmentGenerated extends FlowsDisplayFragment implements HasViews, OnViewChangedListener {

    private View contentView;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public FlowsDisplayFragmentGenerated() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around the registration so the listener lands on this
        // instance's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return ((contentView == null)?null:contentView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fra_flows_display, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        contentView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent's onViewCreated runs first, so the event bus registration happens before
        // setupViews and the field lookups.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        noDataText = ((TextView) hasViews.findViewById(R.id.txtNoDataText));
        hintText = ((TextView) hasViews.findViewById(R.id.txtHintText));
        noDataView = ((View) hasViews.findViewById(R.id.fl2llyt));
        actionButton = ((TextView) hasViews.findViewById(R.id.llytActionButton0));
        hintView = ((View) hasViews.findViewById(R.id.llytNoDataHint));
        listView = ((ExpandableListView) hasViews.findViewById(R.id.fr_flow_elv));
        setupViews();
    }

}
