/*
 * Header for the pull-to-refresh frame, driven by PtrFrameLayout through PtrUIHandler callbacks.
 * Prepare shows the pull hint and sub text, begin swaps them for a progress bar, complete removes
 * the progress bar from layout, and reset makes it invisible. onUIPositionChange switches the hint
 * between pull and release text when the drag crosses the refresh offset. It also reports every
 * position to an optional size listener. setSubText puts a caller-supplied line, such as a time
 * string, under the hint.
 */
package com.finance.asset.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sdkfinanceasset.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class AssetsPullToRefreshHeader extends FrameLayout implements PtrUIHandler {

    private TextView pullText;

    private TextView subText;

    private ProgressBar progressBar;

    private RotateAnimation rotateUp;

    private RotateAnimation rotateDown;

    /**
     * Duration used for both rotation animations built in initAnimations.
     */
    private long animDuration = 150;

    private OnSizeChangeListener sizeChangeListener;

    public interface OnSizeChangeListener {

        void onSizeChanged(final int size);
    }

    public AssetsPullToRefreshHeader(Context context) {
        super(context);
        initViews();
    }

    public AssetsPullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AssetsPullToRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void setSubText(String subText) {
        this.subText.setText(subText);
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    protected void initViews() {
        initAnimations();

        // Passing this as the root attaches the inflated layout's views as children of this
        // header.
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sdk_finance_asset_pull_to_refresh_header_vertical, this);
        progressBar = (ProgressBar) contentView.findViewById(R.id.pull_to_refresh_progress);

        pullText = (TextView) contentView.findViewById(R.id.pull_to_refresh_text);

        subText = (TextView) contentView.findViewById(R.id.pull_to_refresh_sub_text);

        // INVISIBLE keeps the progress bar's space in the layout, unlike the GONE set on refresh
        // completion.
        hideProgress();
    }

    private void initAnimations() {
        // Rotates about the view's center from 0 to -180 degrees; fillAfter keeps the end angle
        // after the animation finishes.
        rotateUp = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setInterpolator(new LinearInterpolator());
        rotateUp.setDuration(animDuration);
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setInterpolator(new LinearInterpolator());
        rotateDown.setDuration(animDuration);
        rotateDown.setFillAfter(true);
    }

    private void hideProgress() {
        progressBar.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        hideProgress();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        progressBar.setVisibility(INVISIBLE);
        pullText.setVisibility(View.VISIBLE);
        subText.setVisibility(View.VISIBLE);
        pullText.setText(R.string.sdk_finance_asset_pull_to_refresh);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        progressBar.setVisibility(VISIBLE);
        subText.setVisibility(View.GONE);
        pullText.setVisibility(View.GONE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        // GONE removes the bar from layout; reset and prepare later return it to INVISIBLE.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // The hint changes only on a crossing of the refresh offset. With an offset of 100, moving
        // from 120 to 90 gives the pull hint, and moving from 95 to 105 gives the release hint. A
        // current position exactly at the offset matches neither branch. Both changes require a
        // finger on screen and the prepare status.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                showPullHint(frame);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                showReleaseHint(frame);
            }
        }
        // Called on every position change, not only on crossings.
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged(currentPos);
        }
    }

    private void showReleaseHint(PtrFrameLayout frame) {
        // In pull-to-refresh mode the refresh fires on reaching the offset without a release, so
        // the release text is skipped.
        if (!frame.isPullToRefresh()) {
            pullText.setVisibility(View.VISIBLE);
            subText.setVisibility(View.VISIBLE);
            pullText.setText(R.string.sdk_finance_asset_release_to_refresh);
        }
    }

    private void showPullHint(PtrFrameLayout frame) {
        pullText.setVisibility(View.VISIBLE);
        subText.setVisibility(View.VISIBLE);
        pullText.setText(R.string.sdk_finance_asset_pull_to_refresh);
    }
}
