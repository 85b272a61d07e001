package com.jalvotra.moneymgr.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ScrollChangedListener;

/**
 * Platform HorizontalScrollView that reports scroll changes to a listener.
 */
public class HorizontalScrollView extends android.widget.HorizontalScrollView {
    private ScrollChangedListener scrollListener;

    public HorizontalScrollView(Context context) {
        super(context);
    }

    public HorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
