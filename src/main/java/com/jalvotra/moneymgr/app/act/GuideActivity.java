package com.jalvotra.moneymgr.app.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.SlowViewPager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.fragment.GuidePager2Fragment;
import com.jalvotra.moneymgr.app.fragment.GuidePager3Fragment;
import com.jalvotra.moneymgr.app.fragment.GuidePager4Fragment;
import com.jalvotra.moneymgr.ui.view.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppGlobals;
import unnamed.DeviceInfo;
import unnamed.GuideAutoScroller;
import unnamed.GuidePagerAdapter;
import unnamed.OptionBarView;

/**
 * First-run guide (act_guide): three pages in a pager that advances by itself every 3 s while the
 * user is not touching it. Next moves one page on, skip and the last page's button end the guide.
 * GuideActivity_ binds the views and calls initViews.
 */
public abstract class GuideActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    private static final long SLIDE_DELAY = 3000;

    public SlowViewPager viewPager;
    CirclePageIndicator pageIndicator;
    TextView titleView;
    TextView skipButton;

    private GuidePagerAdapter adapter;
    private Handler handler;
    private final Runnable autoScrollTask = new GuideAutoScroller(this);
    private long lastScrollTime;
    private boolean touching;

    public static Handler getHandler(GuideActivity activity) {
        return activity.handler;
    }

    public static boolean isTouching(GuideActivity activity) {
        return activity.touching;
    }

    public static GuidePagerAdapter getBannerAdapter(GuideActivity activity) {
        return activity.adapter;
    }

    public static long getLastScrollTime(GuideActivity activity) {
        return activity.lastScrollTime;
    }

    void initViews() {
        // The guide fills the screen, without the title bar.
        OptionBarView titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setPanelVisible(false);
        }
        List<Fragment> pages = new ArrayList<Fragment>();
        pages.add(new GuidePager2Fragment());
        pages.add(new GuidePager3Fragment());
        pages.add(new GuidePager4Fragment());
        adapter = new GuidePagerAdapter(this, getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        if (pageIndicator != null) {
            // The indicator follows the pager and forwards page changes to this activity.
            pageIndicator.setViewPager(viewPager);
            pageIndicator.setOnPageChangeListener(this);
        } else {
            viewPager.addOnPageChangeListener(this);
        }
        handler = new Handler();
        updateSkipButton(viewPager.getCurrentItem());
    }

    /** Moves to the next page, or ends the guide on the last one. */
    public void goNext() {
        int next = viewPager.getCurrentItem() + 1;
        if (adapter != null && next < adapter.getCount()) {
            viewPager.setCurrentItem(next);
        } else {
            finishGuide();
        }
    }

    public void skip() {
        finishGuide();
    }

    /** Leaves the guide for the main screen when signed in, otherwise for register/login. */
    public void finishGuide() {
        stopAutoScroll();
        Class<? extends Activity> next = AppGlobals.getUserManager().isLoggedIn() ? MainActivity_.class : RegisterActivity_.class;
        Intent intent = DeviceInfo.createActivityIntent(this, next);
        startActivity(intent);
        finish();
    }

    private void updateSkipButton(int position) {
        if (skipButton != null && adapter != null) {
            // The last page has its own button, so skip is hidden there.
            skipButton.setVisibility(position >= adapter.getCount() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean shouldShowActionBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAutoScroll();
    }

    @Override
    protected void onPause() {
        stopAutoScroll();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        stopAutoScroll();
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        lastScrollTime = System.currentTimeMillis();
        updateSkipButton(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any finger down in the window pauses the auto-scroll until it is lifted.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void startAutoScroll() {
        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, SLIDE_DELAY);
        }
    }

    private void stopAutoScroll() {
        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
        }
    }
}
