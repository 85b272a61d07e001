package com.lanrovan.sdk.assets.app.view.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the items out in rows, left to right, starting a new row when the next item does not fit
 * (the search history's chips; results, as wide as the list, take a row each). Scrolls vertically.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private int spacing;
    private int scrollOffset;
    private int totalHeight;

    /** Space in pixels between the items of a row and between rows. */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        fill(recycler);
        int max = Math.max(0, totalHeight - getHeight());
        if (scrollOffset > max) {
            scrollOffset = max;
            fill(recycler);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollOffset + dy, Math.max(0, totalHeight - getHeight())));
        int moved = target - scrollOffset;
        if (moved != 0) {
            scrollOffset = target;
            fill(recycler);
        }
        return moved;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position == 0) {
            scrollOffset = 0;
            requestLayout();
        }
    }

    /** Adapter position of the first item shown, or -1 when none is. */
    public int findFirstVisiblePosition() {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        return first == null ? -1 : getPosition(first);
    }

    /** Places every item in turn; those outside the window are recycled. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        Rect window = new Rect(0, scrollOffset, getWidth(), scrollOffset + getHeight());
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            Rect frame = new Rect(x, y, x + w, y + h);
            if (Rect.intersects(frame, window)) {
                layoutDecorated(view, frame.left, frame.top - scrollOffset, frame.right, frame.bottom - scrollOffset);
            } else {
                removeAndRecycleView(view, recycler);
            }
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
        totalHeight = y + rowHeight + getPaddingBottom();
    }
}
