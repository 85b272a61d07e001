package com.lanrovan.sdk.assets.app.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A one-pixel line under the rows of a list, except the first offsetStart rows, the last offsetEnd
 * rows and the positions set not to be drawn (a section's title and its last row).
 */
public class SectionDividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public int offsetStart;
    public int offsetEnd;
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();
    private final Set<Integer> notDrawPositions = new HashSet<>();

    public SectionDividerItemDecoration(Context context, int orientation, int offsetStart, int offsetEnd) {
        this.orientation = orientation;
        this.offsetStart = offsetStart;
        this.offsetEnd = offsetEnd;
        this.size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
        paint.setColor(0xFFE5E5E5);
    }

    public void setNotDrawPositions(Set<Integer> positions) {
        notDrawPositions.clear();
        notDrawPositions.addAll(positions);
    }

    /** Back to the plain list (the history): every row in range gets its line again. */
    public void refresh() {
        notDrawPositions.clear();
    }

    private boolean draws(RecyclerView parent, int position) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position >= offsetStart && position < count - offsetEnd && !notDrawPositions.contains(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !draws(parent, position)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !draws(parent, position)) {
                continue;
            }
            if (orientation == VERTICAL) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
