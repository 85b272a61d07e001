/*
 * Header for the pull-to-refresh frame that pairs a text hint with an image flipped by rotation
 * animations, driven through PtrUIHandler callbacks. Prepare shows the image and pull text, and
 * begin hides both and shows the progress bar. Complete and reset hide the image and clear its
 * rotation. When the drag crosses the refresh offset under touch, onUIPositionChange flips the
 * image and switches between pull and release text.
 */
package com.finance.asset.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sdkfinanceasset.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PullToRefreshHeader extends FrameLayout implements PtrUIHandler {

    private TextView textView;

    private ProgressBar progressBar;

    private ImageView imageView;

    private RotateAnimation rotateUp;

    private RotateAnimation rotateDown;

    /**
     * Duration shared by rotateUp and rotateDown.
     */
    private long animDuration = 150;

    public PullToRefreshHeader(Context context) {
        super(context);
        initViews();
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    protected void initViews() {
        initAnimations();

        // The root argument this attaches the inflated views as children; the layout must provide
        // the image, progress and text ids found below.
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sdk_finance_asset_pull_to_refresh_header_vertical2, this);
        imageView = (ImageView) contentView.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) contentView.findViewById(R.id.pull_to_refresh_progress);

        textView = (TextView) contentView.findViewById(R.id.pull_to_refresh_text);

        resetViews();
    }

    private void initAnimations() {
        // rotateUp turns the image from 0 to -180 degrees about its center, and rotateDown turns
        // it back; fillAfter holds the final angle between the two.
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

    /**
     * Starting and reset state: image hidden with its rotation cleared, progress bar invisible but
     * still taking space.
     */
    private void resetViews() {
        hideImage();
        progressBar.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        resetViews();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        progressBar.setVisibility(INVISIBLE);
        imageView.setVisibility(View.VISIBLE);

        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.sdk_finance_asset_pull_to_refresh);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        hideImage();
        progressBar.setVisibility(VISIBLE);
        textView.setVisibility(View.GONE);
    }

    /**
     * Clearing the animation drops the angle kept by fillAfter, so the next pull starts from an
     * unrotated image.
     */
    private void hideImage() {
        imageView.clearAnimation();
        imageView.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        hideImage();
        // GONE removes the bar from layout; reset returns it to INVISIBLE.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // Crossing back below the offset (say 120 to 90 with an offset of 100) plays rotateDown
        // with the pull text. Crossing above (95 to 105) plays rotateUp with the release text.
        // clearAnimation first makes the new rotation start from its own start angle.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                showPullHint(frame);
                if (imageView != null) {
                    imageView.clearAnimation();
                    imageView.startAnimation(rotateDown);
                }
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                showReleaseHint(frame);
                if (imageView != null) {
                    imageView.clearAnimation();
                    imageView.startAnimation(rotateUp);
                }
            }
        }
    }

    private void showReleaseHint(PtrFrameLayout frame) {
        // In pull-to-refresh mode no release is needed, so the release text is not shown, although
        // the image still rotates.
        if (!frame.isPullToRefresh()) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.sdk_finance_asset_release_to_refresh);
        }
    }

    private void showPullHint(PtrFrameLayout frame) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.sdk_finance_asset_pull_to_refresh);
    }
}
