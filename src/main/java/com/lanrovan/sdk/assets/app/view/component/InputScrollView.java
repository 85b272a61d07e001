/*
 * Scrolls a ScrollView so a given view lands above a 272 dp band at the bottom of the screen,
 * adding a footer when the scroll view reaches into that band. init, called from both
 * constructors, converts the band to pixels and reads the screen height. scrollToView compares
 * screen positions, adds a gray footer once through addFooter and posts a delayed smooth scroll,
 * while clearFooter removes the footer so the next call builds a new one.
 */
package com.lanrovan.sdk.assets.app.view.component;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lanrovan.sdk.assets.R;

/**
 * ScrollView that adds a footer when needed and scrolls a target view above the bottom space.
 */
public class InputScrollView extends ScrollView {

    /**
     * Pixel size of bottomSpaceDp for this display; at a density of 2.0 the 272 dp become 544 px.
     */
    private float bottomSpacePx;
    private int bottomSpaceDp = 68 + 204;

    private int targetHeight;
    private int screenHeight;

    private LinearLayout footerView;

    /**
     * This constructor also runs init() to set bottomSpacePx and screenHeight.
     */
    public InputScrollView(Context context) {
        super(context);
        init();
    }

    public InputScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Resources r = getResources();
        bottomSpacePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                bottomSpaceDp, r.getDisplayMetrics());
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
    }

    /**
     * ScrollView the value to display the target view
     */
    public void scrollToViewId(@IdRes int idRes) {
        View targetView = findViewById(idRes);
        scrollToView(targetView);
    }

    public void scrollToView(View targetView) {
        if (targetView == null) {
            throw new NullPointerException("scrollToView targetView=null");
        }

        // Screen y coordinate of the top of the bottom band; a 1920 px screen with a 544 px band
        // gives 1376.
        int footHeight = (int) (screenHeight - bottomSpacePx);
        int[] scrollViewPosition = new int[2];
        this.getLocationOnScreen(scrollViewPosition);
        final int scrollViewBottom = scrollViewPosition[1] + this.getHeight();

        // Nothing happens, not even a scroll, when the scroll view's bottom is at or above that
        // line.
        if(footHeight < scrollViewBottom){
            // The footer is built only once and is not resized on later calls until clearFooter
            // drops it.
            if(footerView == null){
                 footerView = new LinearLayout(getContext());
                footerView.setBackgroundColor(getResources().getColor(R.color.as_gray));
                // The footer's height is how far the scroll view reaches below the line; a bottom
                // at 1800 against 1376 gives 424 px.
                int footerViewHeight = scrollViewBottom - footHeight;
                 ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerViewHeight);
                footerView.setLayoutParams(layoutParams);
                this.addFooter(footerView);
            }

          targetHeight = targetView.getHeight();
          int[] targetPosition = new int[2];
          targetView.getLocationOnScreen(targetPosition);
          final int targetTop = targetPosition[1];
          final int targetBottom = targetTop + targetHeight;
          // The target's overshoot past the line plus one extra target height; a target with top
          // 1300 and height 100 gives 1400 - 1376 + 100 = 124 px, and a target well above the line
          // gives a negative, upward scroll.
          final int distance = ( targetBottom - footHeight ) + targetHeight;

          // The distance is fixed now, from positions taken before the delay, and applied 100 ms
          // later.
          postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollBy(0, distance);
            }
        }, 100);
        }
    }

    /**
     * add a view to footer view
     *
     * @param footerView
     */
    private void addFooter(View footerView) {
        // When the first child is not a ViewGroup the footer is not added, yet footerView still
        // holds it, so later calls skip creating one.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ((ViewGroup) getChildAt(0)).addView(footerView);
        }
    }

    /**
     * remove a view from footer view
     *
     * @param footerView
     */
    private void removeFooter(View footerView) {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ((ViewGroup) getChildAt(0)).removeView(footerView);
        }
    }

    public void clearFooter() {
        if (footerView != null) {
            removeFooter(footerView);
            footerView = null;
        }
    }
}
