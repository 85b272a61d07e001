/*
 * Binds TotalFlowFragment's views through the AndroidAnnotations notifier pattern. onCreate
 * registers the fragment on its own notifier, and onCreateView keeps the root view for
 * findViewById. onViewCreated then fires onViewChanged, which assigns the view fields, attaches
 * the add button's click listener and runs initViews.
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

public final class TotalFlowFragmentGenerated extends TotalFlowFragment
        implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only around the registration and super.onCreate, so
        // the registration lands on it; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (contentView == null) ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the flow list layout, unattached, when the superclass returns no
        // view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_flow_list, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root before the superclass call makes findViewById return null from here
        // on.
        contentView = null;
        super.onDestroyView();
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        flowList = (ExpandableListView) hasViews.findViewById(R.id.fragment_flow);
        addButton = (TextView) hasViews.findViewById(R.id.fragment_result);
        emptyView = hasViews.findViewById(R.id.fragment_no_data);
        resultView = hasViews.findViewById(R.id.fragment_no_data_view);
        if (addButton != null) {
            addButton.setOnClickListener(new ImportClickListener(this));
        }
        // initViews needs every field assigned above, since it sets the adapter on flowList and
        // shows or hides the other views.
        initViews();
    }
}
