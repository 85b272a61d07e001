// Stand-in for the SlidingMenu of the jeremyfeinstein sliding menu library, which no registry
// serves: only the members this app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a content view (above) over a menu view (behind). Showing the menu slides the content
 * aside until only the behind offset of it is left on screen; showing the content slides it back.
 * The menu can also be opened by dragging the content sideways and closed by tapping or dragging
 * the part of the content still in view.
 */
public class SlidingMenu extends FrameLayout {

    /** Told when the menu has been fully shown. */
    public interface OnOpenedListener {

        void onOpened();
    }

    /** Told when the menu has been fully hidden again. */
    public interface OnClosedListener {

        void onClosed();
    }

    private static final int MODE_RIGHT = 1;
    private static final int TOUCH_MODE_MARGIN = 0;
    private static final int TOUCH_MODE_NONE = 2;

    private final FrameLayout behindView;
    private final FrameLayout aboveView;
    private final int touchSlop;
    private final int edgeMargin;

    private int mode;
    private int touchModeAbove = TOUCH_MODE_MARGIN;
    private boolean slidingEnabled = true;
    private int behindOffset;
    private float fadeDegree;
    private Drawable shadowDrawable;
    private int shadowWidth;
    private OnOpenedListener openedListener;
    private OnClosedListener closedListener;

    /** How far the menu is shown: 0 closed, 1 open. */
    private float openFraction;
    private boolean menuShowing;
    private ValueAnimator slideAnimator;

    private float downX;
    private float downY;
    private float downFraction;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        behindView = new FrameLayout(context);
        aboveView = new FrameLayout(context);
        addView(behindView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(aboveView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeMargin = Math.round(48 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
        applyFraction(0f);
    }

    /** Puts the content view in front, replacing any earlier one. */
    public void setContent(View view) {
        aboveView.removeAllViews();
        // The view keeps its own layout parameters; without any it fills the container.
        aboveView.addView(view);
    }

    /** Puts the menu view behind the content, replacing any earlier one. */
    public void setMenu(View view) {
        behindView.removeAllViews();
        // The view keeps its own layout parameters; without any it fills the container.
        behindView.addView(view);
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    /** How much of the content stays in view while the menu is shown. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /** How much the menu is darkened while it is only partly shown, from 0 to 1. */
    public void setFadeDegree(float degree) {
        fadeDegree = Math.max(0f, Math.min(1f, degree));
        applyFraction(openFraction);
    }

    /** 1 puts the menu on the right; any other value puts it on the left. */
    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    /** 0: dragging opens the menu only from the edge; 1: from anywhere; 2: never. */
    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    /** Whether the menu is shown. */
    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        slideTo(1f);
    }

    public void showContent() {
        slideTo(0f);
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The menu is as wide as the screen less the part of the content left in view.
        int menuWidth = Math.max(0, getMeasuredWidth() - behindOffset);
        behindView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int menuWidth = behindView.getMeasuredWidth();
        int menuLeft = isRight() ? width - menuWidth : 0;
        behindView.layout(menuLeft, 0, menuLeft + menuWidth, height);
        aboveView.layout(0, 0, width, height);
        applyFraction(openFraction);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowDrawable == null || shadowWidth <= 0 || openFraction <= 0f) {
            return;
        }
        int edge = Math.round(aboveView.getLeft() + aboveView.getTranslationX());
        if (isRight()) {
            edge += aboveView.getWidth();
            shadowDrawable.setBounds(edge, 0, edge + shadowWidth, getHeight());
        } else {
            shadowDrawable.setBounds(edge - shadowWidth, 0, edge, getHeight());
        }
        shadowDrawable.draw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downFraction = openFraction;
                dragging = false;
                // While the menu is shown, touches on the content close it instead of reaching it.
                return menuShowing && isOnContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                return startsDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return menuShowing && isOnContent(event.getX());
            case MotionEvent.ACTION_MOVE:
                if (dragging || startsDrag(event)) {
                    float moved = (event.getX() - downX) * (isRight() ? -1 : 1);
                    float fraction = downFraction + moved / Math.max(1, menuWidth());
                    cancelSlide();
                    applyFraction(Math.max(0f, Math.min(1f, fraction)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    slideTo(openFraction > 0.5f ? 1f : 0f);
                } else if (menuShowing) {
                    showContent();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    slideTo(openFraction > 0.5f ? 1f : 0f);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private boolean startsDrag(MotionEvent ev) {
        if (dragging) {
            return true;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        boolean opening = isRight() ? dx < 0 : dx > 0;
        if (menuShowing) {
            dragging = !opening && isOnContent(downX);
        } else {
            dragging = opening && slidingEnabled && touchModeAbove != TOUCH_MODE_NONE
                    && (touchModeAbove != TOUCH_MODE_MARGIN || nearOpeningEdge(downX));
        }
        if (dragging) {
            downX = ev.getX();
            downFraction = openFraction;
        }
        return dragging;
    }

    private boolean isRight() {
        return mode == MODE_RIGHT;
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private boolean nearOpeningEdge(float x) {
        return isRight() ? x >= getWidth() - edgeMargin : x <= edgeMargin;
    }

    private boolean isOnContent(float x) {
        float left = aboveView.getLeft() + aboveView.getTranslationX();
        return x >= left && x < left + aboveView.getWidth();
    }

    private void cancelSlide() {
        if (slideAnimator != null) {
            slideAnimator.cancel();
            slideAnimator = null;
        }
    }

    private void slideTo(final float target) {
        cancelSlide();
        if (openFraction == target || getWidth() == 0) {
            applyFraction(target);
            settled(target);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(openFraction, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyFraction((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    settled(target);
                }
            }
        });
        slideAnimator = animator;
        animator.start();
    }

    private void settled(float fraction) {
        boolean nowShowing = fraction >= 1f;
        if (nowShowing == menuShowing) {
            return;
        }
        menuShowing = nowShowing;
        if (menuShowing && openedListener != null) {
            openedListener.onOpened();
        } else if (!menuShowing && closedListener != null) {
            closedListener.onClosed();
        }
    }

    /** Moves the content and fades the menu for the given amount shown. */
    private void applyFraction(float fraction) {
        openFraction = fraction;
        float offset = fraction * menuWidth();
        aboveView.setTranslationX(isRight() ? -offset : offset);
        behindView.setVisibility(fraction > 0f ? VISIBLE : INVISIBLE);
        behindView.setAlpha(1f - fadeDegree * (1f - fraction));
        invalidate();
    }
}
