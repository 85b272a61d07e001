package com.finance.asset.presentation.widget.loadmore;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sdkfinanceasset.R;

import unnamed.LoadMoreContainer;
import unnamed.LoadMoreHandler;

/**
 * Holds a ListView (its first ListView child) and asks the handler for the next page when the
 * last row scrolls into view, while more pages are said to follow and none is loading. The
 * default footer shows the state; after an error a tap on it tries again.
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {

    private ListView listView;
    private TextView footer;
    private LoadMoreHandler handler;
    private boolean loading;
    /** No page is asked for before the first one reports that more follow. */
    private boolean hasMore;
    private boolean failed;

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                listView = (ListView) getChildAt(i);
            }
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total && !failed) {
                    loadMore();
                }
            }
        });
    }

    /** Adds the footer that shows loading, end of list and errors. */
    public void useDefaultFooter() {
        footer = new TextView(getContext());
        footer.setId(R.id.sdk_finance_asset_load_more_footer);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (failed) {
                    failed = false;
                    loadMore();
                }
            }
        });
        listView.addFooterView(footer, null, false);
    }

    private void loadMore() {
        if (loading || !hasMore || handler == null) {
            return;
        }
        loading = true;
        showFooter(getContext().getString(R.string.sdk_finance_asset_loading));
        handler.onLoadMore(this);
    }

    private void showFooter(String text) {
        if (footer != null) {
            footer.setText(text);
            footer.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.handler = handler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        showFooter(hasMore ? "" : getContext().getString(R.string.sdk_finance_asset_no_more_data));
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        loading = false;
        failed = true;
        showFooter(TextUtils.isEmpty(errorMessage)
                ? getContext().getString(R.string.sdk_finance_asset_load_failed) : errorMessage);
    }
}
