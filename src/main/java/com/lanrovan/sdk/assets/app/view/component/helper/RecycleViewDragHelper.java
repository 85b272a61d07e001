/*
 * Builds a swipe-to-reveal RecyclerView row. The item views of two existing view holders are
 * stacked in a FrameLayout, with the background one wrapped in a LinearLayout underneath and the
 * main one on top. A ViewDragHelper slides the top view sideways from the configured edge, and on
 * release it settles either open, moved by the background's width, or back at left 0. The layout's
 * state field is the only open/closed record that isOpen() reads. notifyStateChanged compares
 * against it before each assignment, so the callback fires only on a real change. Callers bind the
 * DragViewHolder, and getHelper recovers this helper from it.
 */
package com.lanrovan.sdk.assets.app.view.component.helper;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class RecycleViewDragHelper {
    /**
     * The default value 2 equals ViewDragHelper.EDGE_RIGHT, so the row opens by dragging the top
     * view leftward over a background aligned to the end.
     */
    private int trackingEdges = 2;
    private Context context;
    private DragViewHolder dragViewHolder;
    private OnHolderCallback callback;
    public ViewHolder getMainViewHolder() {
        return mainViewHolder;
    }

    public ViewHolder getBackgroundViewHolder() {
        return backgroundViewHolder;
    }

    private ViewHolder mainViewHolder, backgroundViewHolder;
    protected DragLinearLayout dragLayout;

    /**
     * Both holders' itemViews are re-parented into the drag layout, so they must not already have
     * a parent or addView will throw. The callback can only be set afterwards, so nothing is
     * reported during construction.
     */
    public RecycleViewDragHelper(Context context, ViewHolder mainViewHolder, ViewHolder backgroundViewHolder, int trackingEdges) {
        this.context = context;
        this.mainViewHolder = mainViewHolder;
        this.backgroundViewHolder = backgroundViewHolder;
        this.trackingEdges = trackingEdges;
        initView();
    }

    public RecycleViewDragHelper(Context context, ViewHolder viewHolder, ViewHolder backgroundViewHolder) {
        this(context, viewHolder, backgroundViewHolder, 2);
    }

    public void setOnHolderCallback(OnHolderCallback onHolderCallback) {
        this.callback = onHolderCallback;
    }

    /**
     * setTrackingEdges must run before setViews, because wrapInLayout reads trackingEdges to pick
     * END or START gravity; in the other order a left-edge row would get a background aligned for
     * the default right edge.
     */
    private void initView() {
        dragLayout = new DragLinearLayout(context);
        // Full width, and height wrapping the content.
        dragLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        dragLayout.setTrackingEdges(trackingEdges);
        dragLayout.setViews(mainViewHolder.itemView, backgroundViewHolder.itemView);
        dragViewHolder = new DragViewHolder(this, dragLayout);
    }

    /**
     * Slides the top view back to left 0 and reports a change only if the row was open.
     */
    public void close() {
        dragLayout.close();
    }

    public boolean isOpen() {
        return dragLayout.state == DragLinearLayout.OPEN;
    }

    public DragViewHolder getDragViewHolder() {
        return dragViewHolder;
    }

    /**
     * The holder must be the one from getDragViewHolder(); any other ViewHolder makes the cast
     * throw ClassCastException.
     */
    public static RecycleViewDragHelper getHelper(ViewHolder holder) {
        return ((DragViewHolder) holder).getHelper();
    }

    public interface OnHolderCallback {
        void onStateChanged(boolean isOpen);
    }

    /**
     * Drag surface used by the outer helper: state is OPEN or CLOSE, closedLeft stays 0, and
     * bgWidth is the background width that both bounds the slide and sets the open threshold.
     */
    class DragLinearLayout extends FrameLayout {
        private ViewDragHelper dragHelper;
        private View topView;// 最上面一层,会拖动的布局
        private View bgView;// 底布局
        private int closedLeft;// 关闭时占据的位置left
        private int bgWidth;// 底view宽,也是打开时的滑动距离
        private int trackingEdges = 2;

        /**
         * Example: bgWidth 200 gives (int)(200 * 0.3) = 60 pixels of drag before a release opens
         * the row.
         */
        private float settleRatio = 0.3f;// 自动打开或关闭的比例

        public final static int CLOSE = 2;
        public final static int OPEN = 1;
        protected int state = CLOSE;
        private float x = 0, downX = 0, y = 0, downY = 0;

        public DragLinearLayout(Context context) {
            super(context);
            initDragHelper();
        }

        /**
         * The wrapped background is added first and the top view second, so the top view draws
         * above it.
         */
        public void setViews(View topView, View bgView) {
            this.topView = topView;
            this.bgView = bgView;
            closedLeft = 0;
            addView(wrapInLayout(bgView));
            addView(topView);
        }

        /**
         * getWidth returns the size from the last layout pass, so bgWidth stays 0 until the
         * background has been laid out once; while it is 0 the clamp pulls outward drags back to
         * 0.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (widthMeasureSpec != 0) {
                bgWidth = bgView.getWidth();
            }
        }

        // 将底布局包进一个LinearLayout,按拖动方向靠右或靠左对齐
        private View wrapInLayout(View view) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            layout.setGravity(trackingEdges == ViewDragHelper.EDGE_RIGHT ? Gravity.END : Gravity.START);
            layout.addView(view);
            return layout;
        }

        private void initDragHelper() {
            // Sensitivity 1f is ViewDragHelper's normal touch-slop scaling; the edge set here
            // comes from the field default and is overwritten by setTrackingEdges.
            dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
            dragHelper.setEdgeTrackingEnabled(trackingEdges == ViewDragHelper.EDGE_RIGHT ? ViewDragHelper.EDGE_RIGHT : ViewDragHelper.EDGE_LEFT);
        }

        /**
         * While the row is closed the background is hidden before each intercept check, so it
         * reappears only once a drag moves the top view.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (state == CLOSE) {
                bgView.setVisibility(GONE);
            }
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

        /**
         * Runs before the children see the event. Example: 10 px across and 30 down gives 20 <=
         * 30, so the parent list may intercept and scroll; 20 across and 30 down gives 40 > 30, so
         * the parent is blocked and the row keeps the gesture. On ACTION_DOWN both deltas are 0,
         * so the parent is allowed.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            x = ev.getX();
            y = ev.getY();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = x;
                downY = y;
            }
            //没有在一定的角度内
            if ((Math.abs(x - downX) * 2 <= Math.abs(y - downY))) {
                //禁止拖动
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return super.dispatchTouchEvent(ev);
        }

        /**
         * Always consumes the event so later MOVE and UP events keep reaching the drag helper.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            dragHelper.processTouchEvent(event);
            return true;
        }

        /**
         * Steps the settle animation from smoothSlideViewTo one frame at a time until it reports
         * done.
         */
        @Override
        public void computeScroll() {
            super.computeScroll();
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }

        public void setTrackingEdges(int mTrackingEdges) {
            trackingEdges = mTrackingEdges;
            dragHelper.setEdgeTrackingEnabled(trackingEdges == ViewDragHelper.EDGE_RIGHT ? ViewDragHelper.EDGE_RIGHT : ViewDragHelper.EDGE_LEFT);
        }

        /**
         * notifyStateChanged must run before state is set, because it compares the new value with
         * the current state.
         */
        public void close() {
            notifyStateChanged(false);
            state = CLOSE;
            if (dragHelper.smoothSlideViewTo(topView, closedLeft, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
            invalidate();
        }

        class DragCallback extends ViewDragHelper.Callback {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == topView;
            }

            /**
             * An edge drag captures the top view even when the touch did not start on it.
             */
            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                dragHelper.captureChildView(topView, pointerId);
                if (bgWidth != 0)
                    bgView.setVisibility(GONE);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (left != closedLeft) {
                    if (bgView.getVisibility() == GONE) {
                        bgView.setVisibility(VISIBLE);
                    }
                } else {
                    if (bgView.getVisibility() == VISIBLE)
                        bgView.setVisibility(GONE);
                }
                invalidate();
            }

            /**
             * Any release while already OPEN falls to the else branch and slides closed. Example,
             * right edge, bgWidth 200: released from closed at left -70, -70 <= -60, so it settles
             * at -200 and opens; released at -40 it returns to 0.
             */
            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                if (releasedChild == topView) {
                    int newLeft;
                    if (trackingEdges == ViewDragHelper.EDGE_LEFT) {
                        if (topView.getLeft() >= (int) (bgWidth * settleRatio) && state != OPEN) {
                            newLeft = bgWidth;
                            notifyStateChanged(true);
                            state = OPEN;
                        } else {
                            newLeft = closedLeft;
                            notifyStateChanged(false);
                            state = CLOSE;
                        }
                    } else {
                        if (topView.getLeft() <= -(int) (bgWidth * settleRatio) && state != OPEN) {
                            newLeft = -bgWidth;
                            notifyStateChanged(true);
                            state = OPEN;
                        } else {
                            newLeft = closedLeft;
                            notifyStateChanged(false);
                            state = CLOSE;
                        }
                    }
                    if (dragHelper.smoothSlideViewTo(topView, newLeft, 0)) {
                        ViewCompat.postInvalidateOnAnimation(DragLinearLayout.this);
                    }
                    invalidate();
                }
            }

            /**
             * Only motion that continues past a bound is held. Left edge, bgWidth 200: left 230
             * with dx 5 returns 200, and left -10 with dx -5 returns 0; the right edge mirrors
             * this to -200..0.
             */
            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (trackingEdges == ViewDragHelper.EDGE_LEFT) {
                    if (left > bgWidth && dx > 0) {
                        return bgWidth;
                    }
                    if (left < 0 && dx < 0) {
                        return 0;
                    }
                } else {
                    if (left > 0 && dx > 0) {
                        return 0;
                    }
                    if (left < -bgWidth && dx < 0) {
                        return -bgWidth;
                    }
                }
                return left;
            }

            /**
             * A non-zero range for the top view lets ViewDragHelper capture it even when the touch
             * starts on a clickable child.
             */
            @Override
            public int getViewHorizontalDragRange(View child) {
                return topView == child ? child.getWidth() : 0;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return topView == child ? child.getHeight() : 0;
            }
        }
    }

    public class DragViewHolder extends ViewHolder {
        private RecycleViewDragHelper helper;

        public DragViewHolder(RecycleViewDragHelper helper, View itemView) {
            super(itemView);
            this.helper = helper;
        }

        public RecycleViewDragHelper getHelper() {
            return helper;
        }
    }

    /**
     * Called before the state field changes, so isOpen() still gives the old value; the callback
     * fires only when the values differ and a callback is set.
     */
    private void notifyStateChanged(boolean isOpen) {
        if (isOpen != isOpen() && callback != null) {
            callback.onStateChanged(isOpen);
        }
    }
}
