// Stand-in for the support library's ViewDragHelper.Callback under the obfuscated name the app's
// swipe drag callback extends, which no registry serves: only the members this app uses.
package unnamed;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.daimajia.swipe.SwipeTypes;

/**
 * Maps the short method names the app's callback overrides onto the real
 * ViewDragHelper.Callback methods, so an instance can be handed to ViewDragHelper.create.
 * It also carries the swipe library's DragEdge, ShowMode and SwipeListener types, which the
 * subclass names without qualification.
 */
public abstract class hk extends ViewDragHelper.Callback implements SwipeTypes {

    /** Horizontal clamp; by default the view does not move sideways. */
    public int a(View child, int left, int dx) {
        return 0;
    }

    /** Vertical clamp; by default the view does not move up or down. */
    public int b(View child, int top, int dy) {
        return 0;
    }

    /** Whether the view under the pointer may be dragged. */
    public abstract boolean a(View child, int pointerId);

    /** Horizontal drag range; 0 means no sideways drag. */
    public int a(View child) {
        return 0;
    }

    /** Vertical drag range; 0 means no vertical drag. */
    public int b(View child) {
        return 0;
    }

    /** The dragged view was let go with the given velocity. */
    public void a(View releasedChild, float xvel, float yvel) {
    }

    /** The dragged or settling view moved to (left, top) by (dx, dy). */
    public void a(View changedView, int left, int top, int dx, int dy) {
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        return a(child, left, dx);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        return b(child, top, dy);
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        return a(child, pointerId);
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return a(child);
    }

    @Override
    public final int getViewVerticalDragRange(View child) {
        return b(child);
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        a(releasedChild, xvel, yvel);
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        a(changedView, left, top, dx, dy);
    }
}
