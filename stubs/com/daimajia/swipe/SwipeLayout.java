// Stand-in for the SwipeLayout of the daimajia swipe library, which no registry serves: only the
// members this app calls.
package com.daimajia.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row with two children: the first is the bottom view (the actions), the last is the surface
 * that covers it. Dragging the surface away from the drag edge reveals the bottom view; letting go
 * settles the row open or closed. Dragging is done by the support library's ViewDragHelper.
 */
public class SwipeLayout extends FrameLayout implements SwipeTypes {

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int minFlingVelocity;

    private DragEdge dragEdge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setDragEdge(DragEdge edge) {
        dragEdge = edge;
        open = false;
        requestLayout();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    /** The last child, drawn on top. */
    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** The first child, which the surface covers while the row is closed. */
    public View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    /** The current drag edge. */
    public static DragEdge a(SwipeLayout layout) {
        return layout.dragEdge;
    }

    /** How far the surface travels between closed and open: the bottom view's size on the axis. */
    public static int b(SwipeLayout layout) {
        return layout.dragDistance();
    }

    /** The current show mode. */
    public static ShowMode c(SwipeLayout layout) {
        return layout.showMode;
    }

    /** The listeners told when a dragged view is let go. */
    public static List<SwipeListener> d(SwipeLayout layout) {
        return layout.swipeListeners;
    }

    /** The surface was let go: settles it open or closed. */
    public static void a(SwipeLayout layout, float xvel, float yvel) {
        layout.settle(layout.getSurfaceView(), layout.shouldOpen(xvel, yvel));
    }

    /** The bottom view was let go in PullOut mode: settles it, and the surface follows it. */
    public static void b(SwipeLayout layout, float xvel, float yvel) {
        layout.settle(layout.getBottomView(), layout.shouldOpen(xvel, yvel));
    }

    /** The bottom view was let go in LayDown mode: it stays put, so the surface is settled. */
    public static void c(SwipeLayout layout, float xvel, float yvel) {
        layout.settle(layout.getSurfaceView(), layout.shouldOpen(xvel, yvel));
    }

    /** Where the bottom view lies in LayDown mode for the given edge: under the opened surface. */
    public static Rect a(SwipeLayout layout, DragEdge edge) {
        return layout.bottomRect(edge, true);
    }

    /**
     * Called after the surface or bottom view moved, with the surface bounds from before the move:
     * records whether the row now rests open or closed.
     */
    public void b(int prevLeft, int prevTop, int prevRight, int prevBottom) {
        View surface = getSurfaceView();
        if (surface == null || (surface.getLeft() == prevLeft && surface.getTop() == prevTop)) {
            return;
        }
        Rect closed = surfaceRect(false);
        Rect opened = surfaceRect(true);
        if (surface.getLeft() == closed.left && surface.getTop() == closed.top) {
            open = false;
        } else if (surface.getLeft() == opened.left && surface.getTop() == opened.top) {
            open = true;
        }
    }

    /**
     * Called after a drag step of (dx, dy) from the given surface position: once the row moves
     * along its drag axis, the parent (such as a list) may no longer take the gesture over.
     */
    public void a(int prevLeft, int prevTop, int dx, int dy) {
        boolean alongAxis = isHorizontal() ? dx != 0 : dy != 0;
        ViewParent parent = getParent();
        if (alongAxis && parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        View bottomView = getBottomView();
        if (bottomView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        Rect s = surfaceRect(open);
        surface.layout(s.left, s.top, s.right, s.bottom);
        Rect b = bottomRect(dragEdge, showMode == ShowMode.LayDown || open);
        bottomView.layout(b.left, b.top, b.right, b.bottom);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getBottomView() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getBottomView() == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private boolean isHorizontal() {
        return dragEdge == DragEdge.Left || dragEdge == DragEdge.Right;
    }

    private int dragDistance() {
        View bottomView = getBottomView();
        if (bottomView == null) {
            return 0;
        }
        return isHorizontal() ? bottomView.getMeasuredWidth() : bottomView.getMeasuredHeight();
    }

    /** The surface bounds when the row is open or closed. */
    private Rect surfaceRect(boolean opened) {
        View surface = getSurfaceView();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        if (opened) {
            int d = dragDistance();
            switch (dragEdge) {
                case Left:
                    x += d;
                    break;
                case Right:
                    x -= d;
                    break;
                case Top:
                    y += d;
                    break;
                case Bottom:
                    y -= d;
                    break;
            }
        }
        return new Rect(x, y, x + surface.getMeasuredWidth(), y + surface.getMeasuredHeight());
    }

    /** The bottom view bounds next to the edge: inside the layout when shown, just outside if not. */
    private Rect bottomRect(DragEdge edge, boolean shown) {
        View bottomView = getBottomView();
        int w = bottomView.getMeasuredWidth();
        int h = bottomView.getMeasuredHeight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        switch (edge) {
            case Left:
                x = shown ? getPaddingLeft() : getPaddingLeft() - w;
                break;
            case Right:
                x = getMeasuredWidth() - getPaddingRight() - (shown ? w : 0);
                break;
            case Top:
                y = shown ? getPaddingTop() : getPaddingTop() - h;
                break;
            case Bottom:
                y = getMeasuredHeight() - getPaddingBottom() - (shown ? h : 0);
                break;
        }
        return new Rect(x, y, x + w, y + h);
    }

    /** Open when flung toward the open side, or when let go past half the drag distance. */
    private boolean shouldOpen(float xvel, float yvel) {
        View surface = getSurfaceView();
        int sign = (dragEdge == DragEdge.Left || dragEdge == DragEdge.Top) ? 1 : -1;
        float velocity;
        int offset;
        if (isHorizontal()) {
            velocity = xvel * sign;
            offset = (surface.getLeft() - getPaddingLeft()) * sign;
        } else {
            velocity = yvel * sign;
            offset = (surface.getTop() - getPaddingTop()) * sign;
        }
        if (velocity > minFlingVelocity) {
            return true;
        }
        if (velocity < -minFlingVelocity) {
            return false;
        }
        return offset > dragDistance() / 2;
    }

    /** Slides the surface or the bottom view to where it rests with the row open or closed. */
    private void settle(View child, boolean opened) {
        if (child == null) {
            return;
        }
        open = opened;
        Rect target = child == getSurfaceView() ? surfaceRect(opened) : bottomRect(dragEdge, opened);
        if (dragHelper.smoothSlideViewTo(child, target.left, target.top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        invalidate();
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView()
                    || (child == getBottomView() && showMode == ShowMode.PullOut);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return isHorizontal() ? dragDistance() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return isHorizontal() ? 0 : dragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (!isHorizontal()) {
                return child.getLeft();
            }
            View surface = getSurfaceView();
            int a = surfaceRect(false).left;
            int b = surfaceRect(true).left;
            int proposed = surface.getLeft() + (left - child.getLeft());
            int allowed = clamp(proposed, Math.min(a, b), Math.max(a, b));
            return child.getLeft() + (allowed - surface.getLeft());
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (isHorizontal()) {
                return child.getTop();
            }
            View surface = getSurfaceView();
            int a = surfaceRect(false).top;
            int b = surfaceRect(true).top;
            int proposed = surface.getTop() + (top - child.getTop());
            int allowed = clamp(proposed, Math.min(a, b), Math.max(a, b));
            return child.getTop() + (allowed - surface.getTop());
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            View surface = getSurfaceView();
            View bottomView = getBottomView();
            int prevLeft;
            int prevTop;
            if (changedView == surface) {
                prevLeft = left - dx;
                prevTop = top - dy;
                if (showMode == ShowMode.PullOut) {
                    bottomView.offsetLeftAndRight(dx);
                    bottomView.offsetTopAndBottom(dy);
                }
            } else {
                prevLeft = surface.getLeft();
                prevTop = surface.getTop();
                surface.offsetLeftAndRight(dx);
                surface.offsetTopAndBottom(dy);
            }
            b(prevLeft, prevTop, prevLeft + surface.getWidth(), prevTop + surface.getHeight());
            a(prevLeft, prevTop, dx, dy);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.a(SwipeLayout.this, xvel, yvel);
            }
            if (releasedChild == getSurfaceView()) {
                SwipeLayout.a(SwipeLayout.this, xvel, yvel);
            } else if (showMode == ShowMode.PullOut) {
                SwipeLayout.b(SwipeLayout.this, xvel, yvel);
            } else {
                SwipeLayout.c(SwipeLayout.this, xvel, yvel);
            }
        }
    }
}
