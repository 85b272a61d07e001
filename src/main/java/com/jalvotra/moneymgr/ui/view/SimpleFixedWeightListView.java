package com.jalvotra.moneymgr.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SimpleListView whose rows share the length of the list equally (each row has weight 1).
 */
public class SimpleFixedWeightListView extends SimpleListView {

    public SimpleFixedWeightListView(Context context) {
        super(context);
    }

    public SimpleFixedWeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LayoutParams createRowParams() {
        return getOrientation() == VERTICAL
                ? new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
                : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
    }
}
