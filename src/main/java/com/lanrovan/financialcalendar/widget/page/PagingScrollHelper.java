/*
 * Makes a RecyclerView snap page by page, where one page is the view's full width or height. A
 * scroll listener adds each scroll delta into scrollX and scrollY, and the position where a
 * gesture starts is saved on ACTION_DOWN and again when dragging begins. When scrolling goes idle,
 * a move of more than half a page becomes a velocity of ±1000, and anything less becomes 0. That
 * velocity goes to onFling, which uses a ValueAnimator to scroll to the matching page boundary
 * over 300 ms. When the animation ends, the page listener is told the new page.
 * attachToRecyclerView must be called before any other method.
 */
package com.lanrovan.financialcalendar.widget.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

public class PagingScrollHelper {

    PageListener pageListener;

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public interface PageListener {
        void onPageChanged(int page);
    }

    RecyclerView recyclerView = null;
    private MyOnScrollListener scrollListener;
    private MyOnFlingListener flingListener;
    /**
     * Running totals of onScrolled deltas; page indices are derived from them by dividing by the
     * RecyclerView's width or height.
     */
    private int scrollY = 0;
    private int scrollX = 0;
    /**
     * Scroll position captured on ACTION_DOWN or when a drag starts, used to find the page the
     * gesture started on.
     */
    int touchDownY = 0;
    int touchDownX = 0;

    Orientation orientation = Orientation.HORIZONTAL;

    ValueAnimator animator = null;

    /**
     * NULL marks a layout manager that scrolls in neither direction; then onFling returns false
     * and an idle state starts no snap.
     */
    enum Orientation {
        HORIZONTAL,
        VERTICAL,
        NULL
    }

    public PagingScrollHelper() {
        scrollListener = new MyOnScrollListener();
        flingListener = new MyOnFlingListener();
        touchListener = new PageTouchListener();
    }

    /**
     * Replaces whatever fling, scroll and touch listeners the view had with this helper's
     * listeners.
     */
    public void attachToRecyclerView(RecyclerView recycleView) {
        if (recycleView == null) {
            throw new IllegalArgumentException("recycleView must be not null");
        }
        recyclerView = recycleView;
        recycleView.setOnFlingListener(flingListener);
        recycleView.setOnScrollListener(scrollListener);
        recycleView.setOnTouchListener(touchListener);
        updateOrientation();
    }

    /**
     * Vertical is tested first, so a manager that scrolls both ways counts as vertical. Any
     * running animation is cancelled and every tracked position is reset to 0, which treats the
     * list as being at its start. Call again after changing the layout manager.
     */
    public void updateOrientation() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            if (layoutManager.canScrollVertically()) {
                orientation = Orientation.VERTICAL;
            } else if (layoutManager.canScrollHorizontally()) {
                orientation = Orientation.HORIZONTAL;
            } else {
                orientation = Orientation.NULL;
            }
            if (animator != null) {
                animator.cancel();
            }
            touchDownX = 0;
            touchDownY = 0;
            scrollX = 0;
            scrollY = 0;
        }
    }

    public class MyOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // Saves where a drag begins, also covering drags whose ACTION_DOWN the touch
                // listener did not see.
                touchDownY = scrollY;
                touchDownX = scrollX;
            }
            // Decides the snap on idle, e.g. width 1080, drag from 0 to 600: 600 > 540 gives vX
            // 1000 and the next page; dragging to 400 gives 0 and snaps back.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && orientation != Orientation.NULL) {
                int vX = 0;
                int vY = 0;
                boolean b;
                if (orientation == Orientation.VERTICAL) {
                    int abs = Math.abs(scrollY - touchDownY);
                    b = abs > recyclerView.getHeight() / 2;
                    if (b) {
                        vY = scrollY - touchDownY < 0 ? -1000 : 1000;
                    }
                } else {
                    int abs = Math.abs(scrollX - touchDownX);
                    b = abs > recyclerView.getWidth() / 2;
                    if (b) {
                        vX = scrollX - touchDownX < 0 ? -1000 : 1000;
                    }
                }

                flingListener.onFling(vX, vY);
            }
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Keeps the totals current, including movement caused by the snap animation's own
            // scrollBy calls.
            scrollY = scrollY + dy;
            scrollX = scrollX + dx;
        }
    }

    public class MyOnFlingListener extends RecyclerView.OnFlingListener {

        @Override
        public boolean onFling(int velocityX, int velocityY) {
            // Handles both real flings from RecyclerView and the synthetic ones from
            // onScrollStateChanged; only the sign of the velocity matters.
            boolean flinged = false;
            if (orientation != Orientation.NULL) {
                int touchDownPage = getTouchDownPage();
                int startPoint, endPoint;
                if (orientation == Orientation.VERTICAL) {
                    startPoint = scrollY;
                    // The target starts at the first pixel of the page where the gesture began,
                    // then moves one page back or forward by the sign of the velocity, e.g. page 0
                    // with positive velocity gives 1 * height.
                    endPoint = velocityY > 0 ? touchDownPage * recyclerView.getHeight() : touchDownPage * recyclerView.getHeight();
                    if (velocityY < 0) {
                        endPoint -= recyclerView.getHeight();
                    } else if (velocityY > 0) {
                        endPoint += recyclerView.getHeight();
                    }
                } else {
                    startPoint = scrollX;
                    endPoint = velocityX > 0 ? touchDownPage * recyclerView.getWidth() : touchDownPage * recyclerView.getWidth();
                    if (velocityX < 0) {
                        endPoint -= recyclerView.getWidth();
                    } else if (velocityX > 0) {
                        endPoint += recyclerView.getWidth();
                    }
                }
                // Stops a backward fling from the first page from targeting a negative offset.
                if (endPoint < 0) {
                    endPoint = 0;
                }
                // The animator and its listeners are created once; later flings cancel it and
                // reuse it with new start and end values.
                if (animator == null) {
                    animator = new ValueAnimator();
                    animator = ValueAnimator.ofInt(startPoint, endPoint);
                    animator.setDuration(300);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Scrolls by the gap between the animated value and the tracked total,
                            // so each frame lands at an absolute position even if an earlier frame
                            // moved less than asked.
                            int nowPoint = (Integer) animation.getAnimatedValue();
                            if (orientation == Orientation.VERTICAL) {
                                int dy = nowPoint - scrollY;
                                recyclerView.scrollBy(0, dy);
                            } else {
                                int dx = nowPoint - scrollX;
                                recyclerView.scrollBy(dx, 0);
                            }
                        }
                    });
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Per the Animator contract, a cancelled animation also reaches
                            // onAnimationEnd, so the listener can be called when a snap is
                            // interrupted too.
                            if (pageListener != null) {
                                pageListener.onPageChanged(getCurrentPage());
                            }
                        }
                    });

                } else {
                    animator.cancel();
                    animator.setIntValues(startPoint, endPoint);
                }
                animator.start();
                // Returning true tells RecyclerView the fling is consumed, so it starts no fling
                // of its own.
                flinged = true;
            }
            return flinged;
        }
    }

    private PageTouchListener touchListener;

    public class PageTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Saves the start position; returning false leaves the event for RecyclerView to
            // handle as usual.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownY = scrollY;
                touchDownX = scrollX;
            }
            return false;
        }
    }

    private int getCurrentPage() {
        int page;
        if (orientation == Orientation.VERTICAL) {
            // Integer division gives the page whose first pixel has been reached, e.g. scrollY
            // 1620 with height 1080 is page 1. The view must already have a nonzero size.
            page = scrollY / recyclerView.getHeight();
        } else {
            page = scrollX / recyclerView.getWidth();
        }
        return page;
    }

    private int getTouchDownPage() {
        int page;
        if (orientation == Orientation.VERTICAL) {
            page = touchDownY / recyclerView.getHeight();
        } else {
            page = touchDownX / recyclerView.getWidth();
        }
        return page;
    }

    /**
     * 滚动到指定页面
     */
    public void scrollToPage(int toPage) {
        // Scrolls by whole pages from the current one, e.g. from page 1 to page 3 with width 1080
        // is scrollBy(2160, 0); any orientation other than horizontal scrolls vertically.
        int currentPage = getCurrentPage();
        int cha = toPage - currentPage;
        if (orientation == Orientation.HORIZONTAL) {
            recyclerView.scrollBy(recyclerView.getWidth() * cha, 0);
        } else {
            recyclerView.scrollBy(0, recyclerView.getHeight() * cha);
        }
    }

}
