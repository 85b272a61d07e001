/*
 * Binds the views of FlowsFilterFragment through the AndroidAnnotations notifier pattern. onCreate
 * registers this fragment as a view-changed listener on its own notifier. onCreateView keeps the
 * root view so findViewById can search it. onViewCreated fires the notifier, and onViewChanged
 * then looks up the fields, attaches the reset, confirm and seek bar listeners and calls
 * setupViews.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProgressFragmentGenerated extends FlowsFilterFragment
        implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration goes to whichever notifier is current. So this fragment's
        // notifier is installed first and the previous one restored afterwards; otherwise the
        // listener would be registered on some other notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        applyArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass supplies no view, the month filter layout is inflated without
        // attaching it to the container.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_month_filter, container, false);
        }
        return contentView;
    }

    @Override
    public View findViewById(int id) {
        // Returns null outside the span between onCreateView and onDestroyView.
        return (contentView == null) ? null : contentView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        contentView = null;
        super.onDestroyView();
    }

    private void applyArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The same seek bar is looked up twice: once to store in progressBar and once, below, to
        // attach the change listener.
        progressBar = (SeekBar) hasViews.findViewById(R.id.filter_month);
        groupList = (ExpandableListView) hasViews.findViewById(R.id.filter_flow_list);
        emptyView = hasViews.findViewById(R.id.layout_empty_text);
        amountText = (TextView) hasViews.findViewById(R.id.filter_month_amount);
        listContainer = hasViews.findViewById(R.id.month_header);
        View view_reset = hasViews.findViewById(R.id.filter_reset);
        // Views missing from the layout are skipped rather than failing the binding.
        if (view_reset != null) {
            view_reset.setOnClickListener(new ResetClickListener(this));
        }
        View view_confirm = hasViews.findViewById(R.id.filter_confirm);
        if (view_confirm != null) {
            view_confirm.setOnClickListener(new ConfirmClickListener(this));
        }
        SeekBar seekbar_progress = (SeekBar) hasViews.findViewById(R.id.filter_month);
        if (seekbar_progress != null) {
            seekbar_progress.setOnSeekBarChangeListener(new ProgressChangeListener(this));
        }

        // setupViews runs last, so it sees every field assigned above.
        setupViews();
    }
}
