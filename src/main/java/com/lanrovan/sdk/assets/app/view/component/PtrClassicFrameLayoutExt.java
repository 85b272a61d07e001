/*
 * Extends a pull-to-refresh container so that each touch gesture is classified once, on its first
 * move past the touch slop. A mostly horizontal drag goes to the plain dispatch path via
 * dispatchTouchEventSupper, and a vertical drag goes through the refresh handling. The choice is
 * latched in two flags that ACTION_DOWN resets, so each gesture must begin with a down event. It
 * also keeps the latest position callback's status and indicator for callers to read.
 */
package com.lanrovan.sdk.assets.app.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrClassicFrameLayoutExt extends PtrFrameLayout {

    private int downX;
    private int downY;
    /**
     * Set in every constructor from the scaled touch slop, and movement up to this distance counts
     * as no drag yet.
     */
    private int touchSlop;

    /**
     * These two flags are latched per gesture: at most one turns true, and it stays true until the
     * next ACTION_DOWN.
     */
    private boolean horizontalDragging = false;
    private boolean verticalDragging = false;

    /**
     * When false, every move skips the refresh handling, while down, up and cancel still use the
     * normal path.
     */
    private boolean enableRefresh = true;

    public void setEnableRefresh(boolean mEnableRefresh) {
        this.enableRefresh = mEnableRefresh;
    }

    // 下拉刷新 插件属性
    private boolean isInTouching;
    private byte status;
    private PtrIndicator ptrIndicator;

    public PtrClassicFrameLayoutExt(Context context) {
        super(context);
        initTouchSlop();
    }

    public PtrClassicFrameLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public PtrClassicFrameLayoutExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchSlop();
    }

    private void initTouchSlop() {
        ViewConfiguration conf = ViewConfiguration.get(getContext());
        touchSlop = conf.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Records the start point that later moves measure from, and clears the previous
            // gesture's decision.
            case MotionEvent.ACTION_DOWN: {
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                horizontalDragging = false;
                verticalDragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (!enableRefresh) {
                    return super.dispatchTouchEventSupper(ev);
                }
                if (horizontalDragging) {
                    return super.dispatchTouchEventSupper(ev);
                }

                if (verticalDragging) {
                    return super.dispatchTouchEvent(ev);
                }

                int curX = (int) ev.getX();
                int curY = (int) ev.getY();

                int dx = curX - downX;
                int dy = curY - downY;

                // With a slop of 8, dx=20 and dy=10 counts as horizontal. dx=12 and dy=15 falls
                // through to vertical, and dx=5 and dy=12 is vertical because dx is within the
                // slop.
                if (Math.abs(dx) > touchSlop &&
                        Math.abs(dx) > Math.abs(dy)) {
                    horizontalDragging = true;
                    return super.dispatchTouchEventSupper(ev);
                }

                if (Math.abs(dy) > touchSlop) {
                    verticalDragging = true;
                    return super.dispatchTouchEvent(ev);
                }

                // The move is still within the slop, so nothing is decided and refresh handling is
                // skipped.
                return super.dispatchTouchEventSupper(ev);
            }
            default:
                break;
        }
        // Down, up, cancel and other actions always take the normal refresh path.
        return super.dispatchTouchEvent(ev);
    }

    public int getDownX() {
        return downX;
    }

    public int getDownY() {
        return downY;
    }

    // 下拉刷新 插件扩展
    @Override
    protected void onPositionChange(boolean isInTouching, byte status, PtrIndicator ptrIndicator) {
        this.isInTouching = isInTouching;
        this.status = status;
        this.ptrIndicator = ptrIndicator;
    }

    public byte getStatus() {
        return status;
    }

    public PtrIndicator getPtrIndicator() {
        return ptrIndicator;
    }
}
