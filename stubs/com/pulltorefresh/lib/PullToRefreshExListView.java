// Stand-in for the PullToRefreshExListView of the com.pulltorefresh.lib pull-to-refresh library,
// which no registry serves: only the members this app calls.
package com.pulltorefresh.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/** An ExpandableListView under a pull-down refresh header. */
public class PullToRefreshExListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExListView(Context context) {
        super(context);
    }

    public PullToRefreshExListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        ExpandableListView listView = new ExpandableListView(context, attrs);
        // The XML id belongs to this layout, not to the list inside it.
        listView.setId(android.R.id.list);
        return listView;
    }
}
