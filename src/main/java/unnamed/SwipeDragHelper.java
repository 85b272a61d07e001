/*
 * Drag callback for a SwipeLayout: ViewDragHelper asks it which children may be captured, how far
 * they can travel and where each proposed position must be clamped, and reports moves and releases
 * back. Only the surface view and the bottom view are handled. The clamp rules switch on the
 * DragEdge from a(swipeLayout), compare c(swipeLayout) with ShowMode.PullOut and use
 * b(swipeLayout) as the bound; onViewPositionChanged keeps the two views moving together.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.SwipeTypes.DragEdge;
import com.daimajia.swipe.SwipeTypes.ShowMode;
import com.daimajia.swipe.SwipeTypes.SwipeListener;

import java.util.List;

public class SwipeDragHelper extends ViewDragHelper.Callback {

    final SwipeLayout swipeLayout;

    public SwipeDragHelper(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    /**
     * Returns the left edge ViewDragHelper will apply. Surface: Top and Bottom pin it to
     * paddingLeft; Left keeps it within paddingLeft to paddingLeft+b, so with padding 0 and b 200
     * a proposed 250 becomes 200 and -10 becomes 0; Right keeps it within paddingLeft-b to
     * paddingLeft.
     */
    @Override
    public int clampViewPositionHorizontal(View view, int left, int dx) {
        if (view == swipeLayout.getSurfaceView()) {
            switch (com.daimajia.swipe.SwipeLayout.a(swipeLayout)) {
                case Top:
                case Bottom:
                    left = swipeLayout.getPaddingLeft();
                    break;
                case Left:
                    if (left < swipeLayout.getPaddingLeft()) left = swipeLayout.getPaddingLeft();
                    else if (left > swipeLayout.getPaddingLeft() + com.daimajia.swipe.SwipeLayout.b(swipeLayout))
                        left = swipeLayout.getPaddingLeft() + com.daimajia.swipe.SwipeLayout.b(swipeLayout);
                    break;
                case Right:
                    if (left > swipeLayout.getPaddingLeft()) left = swipeLayout.getPaddingLeft();
                    else if (left < swipeLayout.getPaddingLeft() - com.daimajia.swipe.SwipeLayout.b(swipeLayout))
                        left = swipeLayout.getPaddingLeft() - com.daimajia.swipe.SwipeLayout.b(swipeLayout);
                    break;
            }
        } else if (view == swipeLayout.getBottomView()) {
            switch (com.daimajia.swipe.SwipeLayout.a(swipeLayout)) {
                case Top:
                case Bottom:
                    left = swipeLayout.getPaddingLeft();
                    break;
                case Left:
                    if (com.daimajia.swipe.SwipeLayout.c(swipeLayout) == ShowMode.PullOut) {
                        if (left > swipeLayout.getPaddingLeft()) left = swipeLayout.getPaddingLeft();
                    }
                    break;
                case Right:
                    if (com.daimajia.swipe.SwipeLayout.c(swipeLayout) == ShowMode.PullOut) {
                        // With width 1000 and b 200, the bottom view cannot start left of 800.
                        if (left < swipeLayout.getMeasuredWidth() - com.daimajia.swipe.SwipeLayout.b(swipeLayout))
                            left = swipeLayout.getMeasuredWidth() - com.daimajia.swipe.SwipeLayout.b(swipeLayout);
                    }
                    break;
            }
        }
        return left;
    }

    /**
     * Returns the top edge ViewDragHelper will apply. Surface: Top keeps it within paddingTop to
     * paddingTop+b, Bottom within paddingTop-b to paddingTop, and Left or Right pin it to
     * paddingTop.
     */
    @Override
    public int clampViewPositionVertical(View view, int top, int dy) {
        if (view == swipeLayout.getSurfaceView()) {
            switch (com.daimajia.swipe.SwipeLayout.a(swipeLayout)) {
                case Top:
                    if (top < swipeLayout.getPaddingTop()) top = swipeLayout.getPaddingTop();
                    else if (top > swipeLayout.getPaddingTop() + com.daimajia.swipe.SwipeLayout.b(swipeLayout))
                        top = swipeLayout.getPaddingTop() + com.daimajia.swipe.SwipeLayout.b(swipeLayout);
                    break;
                case Bottom:
                    if (top < swipeLayout.getPaddingTop() - com.daimajia.swipe.SwipeLayout.b(swipeLayout))
                        top = swipeLayout.getPaddingTop() - com.daimajia.swipe.SwipeLayout.b(swipeLayout);
                    else if (top > swipeLayout.getPaddingTop()) top = swipeLayout.getPaddingTop();
                    break;
                case Left:
                case Right:
                    top = swipeLayout.getPaddingTop();
                    break;
            }
        } else {
            switch (com.daimajia.swipe.SwipeLayout.a(swipeLayout)) {
                case Top:
                    if (com.daimajia.swipe.SwipeLayout.c(swipeLayout) == ShowMode.PullOut) {
                        if (top > swipeLayout.getPaddingTop()) top = swipeLayout.getPaddingTop();
                    } else {
                        // Outside PullOut the test uses the surface top plus dy rather than the
                        // proposed top, snapping to paddingTop or paddingTop+b only when the
                        // surface would pass them; between them the proposed top is kept.
                        if (swipeLayout.getSurfaceView().getTop() + dy < swipeLayout.getPaddingTop())
                            top = swipeLayout.getPaddingTop();
                        else if (swipeLayout.getSurfaceView().getTop() + dy > swipeLayout.getPaddingTop() + com.daimajia.swipe.SwipeLayout.b(swipeLayout))
                            top = swipeLayout.getPaddingTop() + com.daimajia.swipe.SwipeLayout.b(swipeLayout);
                    }
                    break;
                case Bottom:
                    if (com.daimajia.swipe.SwipeLayout.c(swipeLayout) == ShowMode.PullOut) {
                        // PullOut keeps the bottom view no higher than measuredHeight-b, for
                        // example 600 with height 800 and b 200.
                        if (top < swipeLayout.getMeasuredHeight() - com.daimajia.swipe.SwipeLayout.b(swipeLayout))
                            top = swipeLayout.getMeasuredHeight() - com.daimajia.swipe.SwipeLayout.b(swipeLayout);
                    } else {
                        // Same surface-based test as Top, mirrored, with >= and <= so that
                        // reaching a bound exactly also snaps.
                        if (swipeLayout.getSurfaceView().getTop() + dy >= swipeLayout.getPaddingTop())
                            top = swipeLayout.getPaddingTop();
                        else if (swipeLayout.getSurfaceView().getTop() + dy <= swipeLayout.getPaddingTop() - com.daimajia.swipe.SwipeLayout.b(swipeLayout))
                            top = swipeLayout.getPaddingTop() - com.daimajia.swipe.SwipeLayout.b(swipeLayout);
                    }
                    break;
                case Left:
                case Right:
                    top = swipeLayout.getPaddingTop();
                    break;
            }

        }
        return top;
    }

    /**
     * Only the surface and bottom views can be captured; touches on any other child start no drag.
     */
    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return (child == swipeLayout.getSurfaceView() || child == swipeLayout.getBottomView());
    }

    /**
     * Both axes report b as drag range; ViewDragHelper treats an axis with range 0 as not
     * draggable when checking touch slop.
     */
    @Override
    public int getViewHorizontalDragRange(View child) {
        return com.daimajia.swipe.SwipeLayout.b(swipeLayout);
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return com.daimajia.swipe.SwipeLayout.b(swipeLayout);
    }

    /**
     * Each listener from d(swipeLayout) gets the release velocities first; then the surface goes
     * to the static a overload, the bottom view to b in PullOut or c in LayDown, and other show
     * modes get no call.
     */
    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        for (SwipeListener l : (List<SwipeListener>) com.daimajia.swipe.SwipeLayout.d(swipeLayout)) {
            l.a(swipeLayout, xvel, yvel);
        }


        if (releasedChild == swipeLayout.getSurfaceView()) {
            com.daimajia.swipe.SwipeLayout.a(swipeLayout, xvel, yvel);
        } else if (releasedChild == swipeLayout.getBottomView()) {
            if (swipeLayout.getShowMode() == ShowMode.PullOut) {
                com.daimajia.swipe.SwipeLayout.b(swipeLayout, xvel, yvel);
            } else if (swipeLayout.getShowMode() == ShowMode.LayDown) {
                com.daimajia.swipe.SwipeLayout.c(swipeLayout, xvel, yvel);
            }
        }
        swipeLayout.invalidate();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // Surface bounds are read before this method moves anything, so the later b and a calls
        // receive them as they were on entry.
        int evLeft = swipeLayout.getSurfaceView().getLeft(),
                evRight = swipeLayout.getSurfaceView().getRight(),
                evTop = swipeLayout.getSurfaceView().getTop(),
                evBottom = swipeLayout.getSurfaceView().getBottom();
        if (changedView == swipeLayout.getSurfaceView()) {
            // In PullOut the bottom view follows the surface by the same delta, horizontally for
            // Left or Right edges and vertically otherwise.
            if (com.daimajia.swipe.SwipeLayout.c(swipeLayout) == ShowMode.PullOut) {
                if (com.daimajia.swipe.SwipeLayout.a(swipeLayout) == DragEdge.Left || com.daimajia.swipe.SwipeLayout.a(swipeLayout) == DragEdge.Right)
                    swipeLayout.getBottomView().offsetLeftAndRight(dx);
                else swipeLayout.getBottomView().offsetTopAndBottom(dy);
            }
        } else if (changedView == swipeLayout.getBottomView()) {
            // Dragging the bottom view in PullOut moves the surface by both dx and dy.
            if (com.daimajia.swipe.SwipeLayout.c(swipeLayout) == ShowMode.PullOut) {
                swipeLayout.getSurfaceView().offsetLeftAndRight(dx);
                swipeLayout.getSurfaceView().offsetTopAndBottom(dy);
            } else {
                // Other modes put the bottom view back at the Rect from the two-argument a, so it
                // stays put, and move the surface instead.
                Rect rect = com.daimajia.swipe.SwipeLayout.a(swipeLayout, com.daimajia.swipe.SwipeLayout.a(swipeLayout));
                swipeLayout.getBottomView().layout(rect.left, rect.top, rect.right, rect.bottom);

                int newLeft = swipeLayout.getSurfaceView().getLeft() + dx, newTop = swipeLayout.getSurfaceView().getTop() + dy;
                // The surface may not pass its closed position on the dragged edge: with a Left
                // edge, padding 0, surface left 0 and dx -5, newLeft -5 becomes 0.
                if (com.daimajia.swipe.SwipeLayout.a(swipeLayout) == DragEdge.Left && newLeft < swipeLayout.getPaddingLeft())
                    newLeft = swipeLayout.getPaddingLeft();
                else if (com.daimajia.swipe.SwipeLayout.a(swipeLayout) == DragEdge.Right && newLeft > swipeLayout.getPaddingLeft())
                    newLeft = swipeLayout.getPaddingLeft();
                else if (com.daimajia.swipe.SwipeLayout.a(swipeLayout) == DragEdge.Top && newTop < swipeLayout.getPaddingTop())
                    newTop = swipeLayout.getPaddingTop();
                else if (com.daimajia.swipe.SwipeLayout.a(swipeLayout) == DragEdge.Bottom && newTop > swipeLayout.getPaddingTop())
                    newTop = swipeLayout.getPaddingTop();
                // The surface is laid out at the layout's full measured width and height from the
                // new corner.
                swipeLayout.getSurfaceView().layout(newLeft, newTop, newLeft + swipeLayout.getMeasuredWidth(), newTop + swipeLayout.getMeasuredHeight());
            }
        }
        // Entry bounds go to b, then entry left, top and the deltas go to a, before a redraw is
        // requested.
        swipeLayout.b(evLeft, evTop, evRight, evBottom);

        swipeLayout.a(evLeft, evTop, dx, dy);
        swipeLayout.invalidate();
    }

}
