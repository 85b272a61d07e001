// Stand-in for the PullToRefreshBase of the com.pulltorefresh.lib pull-to-refresh library, which
// no registry serves: only the members this app calls.
package com.pulltorefresh.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

/**
 * A vertical layout holding a refresh header above a scrolling view. When the scrolling view is
 * at its top, pulling down opens the header; letting go once the header is fully shown starts a
 * refresh and tells the listener, and the header stays open until the refresh is completed.
 *
 * @param <T> the type of the scrolling view
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Told about refreshes: {@code onPullDownToRefresh} when a pull-down refresh starts,
     * {@code onPullUpToRefresh} for a pull-up one. This stand-in offers pulling down only, so
     * {@code onPullUpToRefresh} is not called.
     */
    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The header follows the finger at this fraction of the pulled distance. */
    private static final float PULL_RATIO = 0.5f;

    private final T refreshableView;
    private final CoinAccountLayout header;
    private final int touchSlop;
    private final boolean ownChildrenAdded;

    private OnRefreshListener2<T> refreshListener;
    private boolean refreshing;
    private boolean pulling;
    private float downX;
    private float downY;
    private ValueAnimator headerAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new CoinAccountLayout(context);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        refreshableView = createRefreshableView(context, attrs);
        // The scrolling view got this layout's XML attributes: it shows the background and the
        // padding, and this layout only shows or hides the whole.
        refreshableView.setVisibility(VISIBLE);
        setPadding(0, 0, 0, 0);
        setBackground(null);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        ownChildrenAdded = true;
    }

    /** Makes the scrolling view, handing on this layout's XML attributes to it. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public MoneyLoadingLayout getHeaderLoadingLayout() {
        return header;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener = listener;
    }

    /** Ends a pull-down refresh: the header closes. */
    public void onRefreshComplete() {
        refreshing = false;
        animateHeaderTo(0);
    }

    /**
     * Children declared inside this layout in XML belong to the scrolling view when it can hold
     * them (a ScrollView); list views get their rows from adapters instead.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (ownChildrenAdded && refreshableView instanceof ViewGroup
                && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsPull(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && !startsPull(event)) {
                    return true;
                }
                int height = Math.max(0, Math.round((event.getY() - downY) * PULL_RATIO));
                setHeaderHeight(height);
                header.setState(height >= header.getContentHeight()
                        ? MoneyLoadingLayout.STATE_RELEASE : MoneyLoadingLayout.STATE_PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /** A downward drag past the touch slop while the scrolling view is at its top. */
    private boolean startsPull(MotionEvent ev) {
        if (refreshing || pulling) {
            return pulling;
        }
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (dy > touchSlop && dy > Math.abs(dx) && !refreshableView.canScrollVertically(-1)) {
            pulling = true;
            downY = ev.getY();
            if (headerAnimator != null) {
                headerAnimator.cancel();
            }
            return true;
        }
        return false;
    }

    private void release() {
        int contentHeight = header.getContentHeight();
        if (header.getLayoutParams().height >= contentHeight) {
            refreshing = true;
            header.setState(MoneyLoadingLayout.STATE_REFRESHING);
            animateHeaderTo(contentHeight);
            if (refreshListener != null) {
                refreshListener.onPullDownToRefresh(this);
            }
        } else {
            animateHeaderTo(0);
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            header.setLayoutParams(params);
        }
    }

    private void animateHeaderTo(int target) {
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }
        int from = header.getLayoutParams().height;
        if (from == target) {
            if (target == 0) {
                header.setState(MoneyLoadingLayout.STATE_RESET);
            }
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (header.getLayoutParams().height == 0 && !refreshing) {
                    header.setState(MoneyLoadingLayout.STATE_RESET);
                }
            }
        });
        headerAnimator = animator;
        animator.start();
    }
}
