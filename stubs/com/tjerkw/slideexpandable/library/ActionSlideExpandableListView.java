// Stand-in for the ActionSlideExpandableListView of the tjerkw slide-expandable list library,
// which no registry serves: only the members this app calls.
package com.tjerkw.slideexpandable.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows carry action buttons: taps on row views with the registered ids are
 * reported to one listener together with the row and its adapter position.
 */
public class ActionSlideExpandableListView extends ListView {

    /** Told when an action view inside a row is tapped. */
    public interface OnActionClickListener {

        void onClick(View itemView, View clickedView, int position);
    }

    private OnActionClickListener actionListener;
    private int[] actionIds = new int[0];

    public ActionSlideExpandableListView(Context context) {
        super(context);
    }

    public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionSlideExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Reports taps on the row views with the given ids to the listener. */
    public void setItemActionListener(OnActionClickListener listener, int... viewIds) {
        actionListener = listener;
        actionIds = viewIds == null ? new int[0] : viewIds.clone();
        // Rows already shown are bound again so they pick up the new listener.
        if (getAdapter() != null) {
            invalidateViews();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new ActionAdapter(adapter));
    }

    private void bindActions(final View itemView, final int position) {
        for (int id : actionIds) {
            View actionView = itemView.findViewById(id);
            if (actionView == null) {
                continue;
            }
            actionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    if (actionListener != null) {
                        actionListener.onClick(itemView, clicked, position);
                    }
                }
            });
        }
    }

    /** Hands every call on to the app's adapter and wires the action views of each row. */
    private class ActionAdapter implements WrapperListAdapter {

        private final ListAdapter wrapped;

        ActionAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return wrapped;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = wrapped.getView(position, convertView, parent);
            if (itemView != null) {
                bindActions(itemView, position);
            }
            return itemView;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return wrapped.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return wrapped.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            wrapped.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            wrapped.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            return wrapped.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return wrapped.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return wrapped.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return wrapped.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return wrapped.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return wrapped.isEmpty();
        }
    }
}
