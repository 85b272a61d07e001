package com.lanrovan.sdk.assets.app.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** A linear layout that shows every item of its adapter as a child; a click on a child reports its item. */
public class MultiItemLinearLayout<T> extends LinearLayout {

    public interface OnItemClickListener {
        <T> void onItemClick(View view, T obj, int position);
    }

    private OnItemClickListener listener;

    public MultiItemLinearLayout(Context context) {
        this(context, null);
    }

    public MultiItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final Object item = adapter.getItem(i);
            View child = adapter.getView(i, null, this);
            child.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, item, position);
                }
            });
            addView(child);
        }
    }
}
