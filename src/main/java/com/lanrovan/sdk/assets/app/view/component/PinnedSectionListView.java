package com.lanrovan.sdk.assets.app.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list whose rows are grouped under section rows (the month of a fund's transactions). */
public class PinnedSectionListView extends ListView {
    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
