/*
 * PtrFrameLayout subclass that classifies each touch gesture as horizontal or vertical and passes
 * only vertical drags to the parent's dispatchTouchEvent. DOWN records the start point and clears
 * both flags. The first MOVE past the system touch slop fixes the direction for the rest of the
 * gesture. Horizontal, undecided and refresh-disabled moves go to dispatchTouchEventSupper
 * instead, and all other actions use the parent's dispatchTouchEvent.
 */
package com.jalvotra.moneymgr.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 区分横向和纵向滑动，横向滑动时不触发下拉刷新
 */
public class PtrClassicFrameLayoutExt extends PtrFrameLayout {
    private int downX;
    private int downY;
    private int touchSlop;
    /**
     * Direction flags for the current gesture; at most one becomes true, and DOWN clears both.
     */
    private boolean horizontalMove = false;
    private boolean verticalMove = false;
    private boolean enableRefresh = true;
    private boolean inTouching;  // 是否正在touch
    /**
     * Written only by onPositionChange and read through the getters.
     */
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

    public void setEnableRefresh(boolean mEnableRefresh)
    {
        this.enableRefresh = mEnableRefresh;
    }

    private void initTouchSlop()
    {
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Minimum travel in pixels before a drag counts as movement, scaled for screen density.
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        boolean ret = false;
        switch (e.getAction()) {
            // DOWN has no break, so after recording the point it falls through to default and is
            // dispatched normally.
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getX();
                downY = (int) e.getY();
                horizontalMove = false;
                verticalMove = false;
                // 继续交给默认处理
            default:
                ret = super.dispatchTouchEvent(e);
                break ;
            case MotionEvent.ACTION_MOVE:
            {
                // With refresh disabled, every move takes the dispatchTouchEventSupper path
                // whatever its direction.
                if (!enableRefresh)
                {
                    ret = super.dispatchTouchEventSupper(e);
                    return ret;
                }

                if (horizontalMove)
                {
                    ret = super.dispatchTouchEventSupper(e);
                    return ret;
                }

                if (verticalMove)
                {
                    ret = super.dispatchTouchEvent(e);
                    return ret;
                }

                final int xMoveXDelta = (int)e.getX() - downX;
                final int yMoveYDelta = (int)e.getY() - downY;
                // Horizontal wins only when the x distance exceeds both the slop and the y
                // distance. With slop 8: dx 20, dy 5 is horizontal; dx 20, dy 25 is vertical; dx
                // 6, dy 3 is undecided and is checked again on the next move.
                if (Math.abs(xMoveXDelta) > touchSlop && Math.abs(xMoveXDelta) > Math.abs(yMoveYDelta))
                {
                    horizontalMove = true;
                    ret = super.dispatchTouchEventSupper(e);
                }
                else if (Math.abs(yMoveYDelta) > touchSlop)
                {
                    verticalMove = true;
                    ret = super.dispatchTouchEvent(e);
                }
                else
                {
                    ret = super.dispatchTouchEventSupper(e);
                }

            }
                break ;
        }
        return ret;
    }

    /**
     * Start point of the current or last gesture, in this view's coordinates.
     */
    public int getDownX()
    {
        return downX;
    }

    public int getDownY() {
        return downY;
    }

    @Override
    protected void onPositionChange(boolean isInTouching, byte status, PtrIndicator ptrIndicator) {
        this.inTouching = isInTouching;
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
