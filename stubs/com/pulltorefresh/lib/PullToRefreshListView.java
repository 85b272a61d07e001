// Stand-in for the PullToRefreshListView of the com.pulltorefresh.lib pull-to-refresh library,
// which no registry serves: only the members this app calls.
package com.pulltorefresh.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView under a pull-down refresh header. */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // The XML id belongs to this layout, not to the list inside it.
        listView.setId(android.R.id.list);
        return listView;
    }
}
