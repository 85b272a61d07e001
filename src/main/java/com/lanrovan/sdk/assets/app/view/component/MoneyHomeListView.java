package com.lanrovan.sdk.assets.app.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ViewFlipper;

/**
 * The assets home's list. While it scrolls it reports the group whose rows are under its top
 * (the nearest section row at or above the first visible row) and its colour, the distance the
 * market-value header has moved, and when neither is pinned any more. Banner rows (ViewFlippers)
 * turn only between resumeAd and pauseAd.
 */
public class MoneyHomeListView extends ListView {

    /** An adapter that says which of its view types are group headers, the market value or a group's end. */
    public abstract static class SectionAdapter extends BaseAdapter {
        public abstract boolean isSectionType(int viewType);

        public abstract boolean isMarketValueType(int viewType);

        public abstract boolean isSectionFooterType(int viewType);

        public abstract int getSectionColorRes(int position);
    }

    public interface SectionListener {
        void onSectionScroll(int position, boolean scroll, boolean mChangeHideStatueImmediately);

        void onSectionCleared(boolean scroll, boolean mChangeHideStatueImmediately);

        void onMarketValueCleared(boolean scroll, boolean mChangeHideStatueImmediately);

        void onSectionSelected(int color);

        void onMarketValueSelected(int dinstance);
    }

    private OnScrollListener scrollListener;
    private SectionListener sectionListener;
    private boolean scrolling;
    private boolean adRunning;
    /** The pinned section's position, -1 for none. */
    private int pinned = -1;
    private boolean marketValuePinned;

    public MoneyHomeListView(Context context) {
        this(context, null);
    }

    public MoneyHomeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                scrolling = scrollState != SCROLL_STATE_IDLE;
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                reportSection(firstVisibleItem, totalItemCount);
            }
        });
    }

    /** The listener is called besides the list's own. */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    public void setOnSectionListsner(SectionListener listener) {
        sectionListener = listener;
    }

    public void resumeAd() {
        adRunning = true;
        flipBanners();
    }

    public void pauseAd() {
        adRunning = false;
        flipBanners();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        flipBanners();
    }

    private void flipBanners() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewFlipper && ((ViewFlipper) child).getChildCount() > 1) {
                if (adRunning) {
                    ((ViewFlipper) child).startFlipping();
                } else {
                    ((ViewFlipper) child).stopFlipping();
                }
            }
        }
    }

    private void reportSection(int first, int total) {
        ListAdapter a = getAdapter();
        if (sectionListener == null || !(a instanceof SectionAdapter) || total == 0 || first >= a.getCount()) {
            return;
        }
        SectionAdapter adapter = (SectionAdapter) a;
        if (adapter.isMarketValueType(adapter.getItemViewType(first))) {
            View top = getChildAt(0);
            sectionListener.onMarketValueSelected(top == null ? 0 : Math.max(0, -top.getTop()));
            if (pinned != -1 || !marketValuePinned) {
                pinned = -1;
                marketValuePinned = true;
                sectionListener.onMarketValueCleared(scrolling, true);
            }
            return;
        }
        marketValuePinned = false;
        int section = -1;
        for (int p = first; p >= 0; p--) {
            if (adapter.isSectionType(adapter.getItemViewType(p))) {
                section = p;
                break;
            }
        }
        if (section == -1) {
            if (pinned != -1) {
                pinned = -1;
                sectionListener.onSectionCleared(scrolling, true);
            }
        } else if (section != pinned) {
            pinned = section;
            sectionListener.onSectionScroll(section, scrolling, true);
            sectionListener.onSectionSelected(getResources().getColor(adapter.getSectionColorRes(section)));
        }
    }
}
