/*
 * Builds a swipe-to-reveal row for an adapter-backed list. Two layouts, given by id, are turned
 * into views through MoneyBaseAdapterHelper and stacked in a FrameLayout, with the background
 * wrapped underneath. The top view slides sideways under a ViewDragHelper. The helper stores
 * itself as the layout's tag, so create() can reuse it when the list hands back a recycled
 * convertView instead of building new views. The layout's state field is the one open/closed
 * record: isOpen() reads it, and notifyStateChanged compares against it before each change so the
 * listener hears only real transitions.
 */
package com.lanrovan.sdk.assets.app.view.component.helper;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanrovan.sdk.assets.data.entity.MyAsset;

import unnamed.MoneyBaseAdapterHelper;

public class SwiperViewHelper {
    /**
     * 2 equals ViewDragHelper.EDGE_RIGHT, and the five-argument constructor passes the same value.
     */
    private int trackingEdges = 2;
    private Context context;
    private OnStateChangeListener stateListener;
    private MoneyBaseAdapterHelper mainHelper, backgroundHelper;
    private int position;

    public MoneyBaseAdapterHelper getMainHelper() {
        return mainHelper;
    }

    protected DragLinearLayout dragLayout;

    /**
     * initView must come first, because it creates dragLayout, which both helpers receive, and
     * sets the edge before setViews aligns the background by it.
     */
    protected SwiperViewHelper(Context context, ViewGroup parent, int mainViewLayoutId, int backgroundLayoutId, int position, int trackingEdges) {
        this.context = context;
        this.position = position;
        this.trackingEdges = trackingEdges;
        initView();
        mainHelper = MoneyBaseAdapterHelper.create(context, null, dragLayout, mainViewLayoutId);
        backgroundHelper = MoneyBaseAdapterHelper.create(context, null, dragLayout, backgroundLayoutId);
        dragLayout.setViews(mainHelper.getView(), backgroundHelper.getView());
    }

    /**
     * Public entry point; the position is passed as -1.
     */
    public static SwiperViewHelper create(Context context, View convertView, ViewGroup parent, int mainViewLayoutId, int backgroundLayoutId) {
        return SwiperViewHelper.create(context, convertView, parent, mainViewLayoutId, backgroundLayoutId, -1);
    }

    /**
     * A non-null convertView must be the view from getView() of an earlier helper, since its tag
     * is cast to SwiperViewHelper; a view without that tag yields null, and the position
     * assignment then throws NullPointerException. Reuse keeps the earlier open or closed state
     * and the listener.
     */
    static SwiperViewHelper create(Context context, View convertView, ViewGroup parent, int mainViewLayoutId, int backgroundLayoutId, int position){
        if (convertView == null) {
            return new SwiperViewHelper(context, parent, mainViewLayoutId, backgroundLayoutId, position);
        }
        SwiperViewHelper helper = (SwiperViewHelper) convertView.getTag();
        helper.position = position;
        return helper;
    }

    protected SwiperViewHelper(Context context, ViewGroup parent, int mainViewLayoutId, int backgroundLayoutId, int position) {
        this(context, parent, mainViewLayoutId, backgroundLayoutId, position, 2);
    }

    /**
     * Fills the list cell in both directions; the tag links the view back to this helper for
     * create().
     */
    private void initView() {
        dragLayout = new DragLinearLayout(context);
        dragLayout.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
        dragLayout.setTrackingEdges(trackingEdges);
        dragLayout.setTag(this);
    }

    public void setOnStateListener(OnStateChangeListener onStateListener) {
        this.stateListener = onStateListener;
    }

    /**
     * Slides the row back to left 0 and notifies only if it was open.
     */
    public void close() {
        dragLayout.close();
    }

    public boolean isOpen() {
        return dragLayout.state == DragLinearLayout.OPEN;
    }

    public View getView() {
        return dragLayout;
    }

    public interface OnStateChangeListener {
        void onStateChanged(boolean isOpen);
    }

    /**
     * Runs before state is reassigned, so comparing against isOpen() passes on only actual
     * changes.
     */
    private void notifyStateChanged(boolean isOpen) {
        if (isOpen != isOpen() && stateListener != null) {
            stateListener.onStateChanged(isOpen);
        }
    }

    public interface OnAssetActionListener {
        void onAssetAction(MyAsset asset, View view);
    }

    /**
     * Drag surface for the list row: state is OPEN or CLOSE, closedLeft is fixed at 0, and bgWidth
     * is the background width used as both slide limit and threshold base.
     */
    class DragLinearLayout extends FrameLayout {
        private ViewDragHelper dragHelper;
        private View topView;// 最上面一层,会拖动的布局
        private View bgView;// 底布局
        private int closedLeft;// 关闭时占据的位置left
        private int bgWidth;// 底view宽,也是打开时的滑动距离
        private int trackingEdges = 2;

        /**
         * Example: bgWidth 150 gives (int)(150 * 0.3) = 45 pixels that must be dragged before a
         * release opens the row.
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
         * Child order sets drawing order: the background wrapper comes first, and the top view
         * comes last so it draws on top.
         */
        public void setViews(View topView, View bgView) {
            this.topView = topView;
            this.bgView = bgView;
            closedLeft = 0;
            addView(wrapInLayout(bgView));
            addView(topView);
        }

        /**
         * bgWidth comes from the background's last layout, so it is 0 until the first layout pass
         * completes, and the clamp then holds outward drags at 0.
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
            dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
            dragHelper.setEdgeTrackingEnabled(trackingEdges == ViewDragHelper.EDGE_RIGHT ? ViewDragHelper.EDGE_RIGHT : ViewDragHelper.EDGE_LEFT);
        }

        /**
         * Hides the background on each intercept check while closed; onViewPositionChanged shows
         * it again once the top view leaves 0.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (state == CLOSE) {
                bgView.setVisibility(GONE);
            }
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

        /**
         * The null check skips the parent request when the layout has no parent. Example: 12 px
         * across and 40 down gives 24 <= 40, so the list may take the gesture as a scroll; 30
         * across and 40 down gives 60 > 40, so the list is told not to intercept.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            y = ev.getY();
            x = ev.getX();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = x;
                downY = y;
            }
            if (getParent() != null) {
                //没有在一定的角度内
                if ((Math.abs(x - downX) * 2 <= Math.abs(y - downY))) {
                    //禁止拖动
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        /**
         * Returning true keeps the rest of the gesture coming here for the drag helper.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            dragHelper.processTouchEvent(event);
            return true;
        }

        /**
         * Advances a running settle one frame per draw until continueSettling returns false.
         */
        @Override
        public void computeScroll() {
            super.computeScroll();
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }

        /**
         * wrapInLayout also reads this value, so it has to be set before setViews.
         */
        public void setTrackingEdges(int mTrackingEdges) {
            trackingEdges = mTrackingEdges;
            dragHelper.setEdgeTrackingEnabled(trackingEdges == ViewDragHelper.EDGE_RIGHT ? ViewDragHelper.EDGE_RIGHT : ViewDragHelper.EDGE_LEFT);
        }

        /**
         * Reports before changing state, so the listener hears only a transition out of OPEN.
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
             * Starts a drag on the top view from the tracked edge; the background stays hidden
             * until the first position change away from 0.
             */
            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                dragHelper.captureChildView(topView, pointerId);
                if (bgWidth != 0)
                    bgView.setVisibility(GONE);
            }

            /**
             * Shows the background whenever the top view is off its closed position and hides it
             * at 0, so a fully closed row never shows it.
             */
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
             * A release from OPEN always closes. Example, left edge, bgWidth 150: released from
             * closed at 50, 50 >= 45, so it settles at 150 and opens; released at 30 it returns to
             * 0.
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
             * Only motion that continues past a bound is held. Right edge, bgWidth 150: left 10
             * with dx 3 returns 0, and left -160 with dx -4 returns -150; the left edge allows
             * 0..150.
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
             * begins on a clickable child.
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
}
