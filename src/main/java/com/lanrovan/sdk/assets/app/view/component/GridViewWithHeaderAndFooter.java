package com.lanrovan.sdk.assets.app.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * A grid with header views above it. A header is put into the grid's parent just before the grid,
 * so it takes no grid position: item positions stay the adapter's.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** data and isSelectable are kept for the callers' sake: a header here is never an item. */
    public void addHeaderView(View view, Object data, boolean isSelectable) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            throw new IllegalStateException("The grid needs its parent before a header is added.");
        }
        parent.addView(view, parent.indexOfChild(this));
    }
}
