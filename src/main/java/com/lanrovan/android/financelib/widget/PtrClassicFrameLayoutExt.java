/*
 * Pull-to-refresh layout with a classic header that decides once per gesture whether the finger is
 * dragging sideways or vertically. Sideways drags are routed through dispatchTouchEventSupper so
 * they skip the pull handling, which lets horizontally scrolling children inside keep working.
 * Vertical drags go through the normal pull path. Each change of the header position is also
 * reported to an optional OnDragListener.
 */
package com.lanrovan.android.financelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrClassicFrameLayoutExt extends PtrFrameLayout {
    /**
     * Added both as the header view and as a UI handler, so it is laid out and also receives
     * refresh-state callbacks.
     */
    private PtrClassicDefaultHeader header;
    private boolean horizontalDrag = false, verticalDrag = false;
    private int downX, downY;
    private int touchSlop;
    private OnDragListener dragListener;
    public PtrClassicFrameLayoutExt(Context context) {
        super(context);
        initViews();
    }
    public PtrClassicFrameLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    public PtrClassicFrameLayoutExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
    private void initViews() {
        header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
        ViewConfiguration conf = ViewConfiguration.get(getContext());
        // Minimum travel before a move counts as a drag, scaled for screen density.
        touchSlop = conf.getScaledTouchSlop();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean dispatchTouchEvent;
        // getAction keeps pointer-index bits, so secondary-pointer events fall into default and
        // are dispatched normally.
        switch (event.getAction()) {
            // Falls through into default on purpose: it records the start point and resets the
            // direction, then dispatches like any other event.
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                horizontalDrag = false;
                verticalDrag = false;
            default:
                dispatchTouchEvent = super.dispatchTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a direction is chosen, every later move in the gesture goes the same way
                // until the next ACTION_DOWN.
                if (horizontalDrag) {
                    dispatchTouchEvent = super.dispatchTouchEventSupper(event);
                } else if (verticalDrag) {
                    dispatchTouchEvent = super.dispatchTouchEvent(event);
                } else {
                    int offsetX = (int) event.getX() - downX;
                    int offsetY = (int) event.getY() - downY;
                    // With a slop of 8, offsets (12, 5) choose horizontal; (12, 15) fail the
                    // dominance test and choose vertical; (3, 4) are still undecided.
                    if (Math.abs(offsetX) > touchSlop && Math.abs(offsetX) > Math.abs(offsetY)) {
                        horizontalDrag = true;
                        dispatchTouchEvent = super.dispatchTouchEventSupper(event);
                    } else if (Math.abs(offsetY) > touchSlop) {
                        verticalDrag = true;
                        dispatchTouchEvent = super.dispatchTouchEvent(event);
                    } else {
                        // Small moves that stay within the slop also bypass the pull handling, so
                        // a tap-like jitter never starts a pull.
                        dispatchTouchEvent = super.dispatchTouchEventSupper(event);
                    }
                }
                break;
        }
        return dispatchTouchEvent;
    }
    @Override
    protected void onPositionChange(boolean isInTouching, byte status, PtrIndicator mPtrIndicator) {
        super.onPositionChange(isInTouching, status, mPtrIndicator);
        if (dragListener != null) {
            // Reports the current vertical offset from the indicator on every position change,
            // whether or not a finger is down.
            dragListener.onDrag(mPtrIndicator.getCurrentPosY());
        }
    }
    public PtrClassicDefaultHeader getHeader() {
        return header;
    }
    /**
     * Specify the last update time by this key string
     */
    public void setLastUpdateTimeKey(String key) {
        // Forwards to the header, which uses this key to keep its last-refresh time.
        if (header != null) {
            header.setLastUpdateTimeKey(key);
        }
    }
    /**
     * Using an object to specify the last update time.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        if (header != null) {
            header.setLastUpdateTimeRelateObject(object);
        }
    }
    public void setOnDragListener(OnDragListener dragListener) {
        this.dragListener = dragListener;
    }
    public interface OnDragListener {
        void onDrag(int position);
    }
}
