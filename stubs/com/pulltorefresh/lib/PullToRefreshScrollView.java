// Stand-in for the PullToRefreshScrollView of the com.pulltorefresh.lib pull-to-refresh library,
// which no registry serves: only the members this app calls.
package com.pulltorefresh.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView under a pull-down refresh header. The child declared inside this layout in XML is
 * placed in the ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        // The XML id belongs to this layout, not to the scroll view inside it.
        scrollView.setId(android.view.View.NO_ID);
        return scrollView;
    }
}
