/*
 * Pull-to-refresh header for PtrFrameLayout that inflates a layout with a money image and two text
 * lines. It plays the image's frame animation while attached to a window and updates the texts at
 * each refresh stage. On reset and on prepare it shows a pull hint and a relative last-update time
 * from an optional UpdateTimeExtractor. When a refresh begins it shows the custom tip or a default
 * loading text.
 */
package com.jalvotra.moneymgr.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalvotra.moneymgr.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新动画
 */
public class MoneyAnimationHeader extends LinearLayout implements
        PtrUIHandler {

    @InjectView(R.id.IvMoney)
    ImageView ivMoney;

    @InjectView(R.id.TvRefreshState)
    TextView tvRefreshState;

    @InjectView(R.id.TvRefreshTime)
    TextView tvRefreshTime;

    private String refreshTip; //刷新时显示的文字提示

    /**
     * Optional; without it no last-update time is shown.
     */
    private UpdateTimeExtractor updateTimeExtractor;
    /**
     * Null when the image background is not an AnimationDrawable, in which case attaching and
     * detaching do nothing.
     */
    private AnimationDrawable frameAnimation;

    public MoneyAnimationHeader(Context context) {
        super(context);
        initView();
    }

    public MoneyAnimationHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The extractor reports a time in seconds since the epoch; a value of 0 or less shows no time.
     */
    public void setUpdateTimeExtract(UpdateTimeExtractor updateTimeExtract) {
        this.updateTimeExtractor = updateTimeExtract;
    }

    /**
     * Shown when a refresh begins; null or empty falls back to the default loading string.
     */
    public void setRefreshTip(String tip) {
        refreshTip = tip;
    }

    private void initView() {
        inflate(getContext(), R.layout.lay_money_animation_header, this);
        // Injection must follow inflate so that the ids exist, and must precede bindAnimation,
        // which reads ivMoney.
        ButterKnife.inject(this);

        bindAnimation();
    }

    private void bindAnimation() {
        Drawable drawable = ivMoney.getBackground();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            frameAnimation = (AnimationDrawable) drawable;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (frameAnimation != null) {
            // Start is posted to the image's queue rather than called directly, so it runs after
            // the attach pass has finished.
            ivMoney.post(new Runnable() {
                @Override
                public void run() {
                    frameAnimation.start();
                }
            });

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (frameAnimation != null) {
            // Stopping on detach keeps the animation from running while the header is off screen.
            frameAnimation.stop();
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        tvRefreshState.setText(R.string.pushmsg_center_pull_down_text);

        //更新最近更新时间显示
        tvRefreshTime.setText(formatUpdateTime(getUpdateTime()));
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        //更新最近更新时间显示
        tvRefreshTime.setText(formatUpdateTime(getUpdateTime()));

        // A pull-to-refresh frame shows the pull-down hint; otherwise the other hint string is
        // used.
        if (ptrFrameLayout.isPullToRefresh()) {
            tvRefreshState.setText(R.string.pushmsg_center_pull_down_text);
        } else {
            tvRefreshState.setText(R.string.pushmsg_center_pull_up_text);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        if (TextUtils.isEmpty(refreshTip)) {
            tvRefreshState.setText(R.string.xsearch_loading);
        } else {
            tvRefreshState.setText(refreshTip);
        }
    }

    /**
     * Completion and position changes need no visual update here.
     */
    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    }

    private long getUpdateTime() {
        if (updateTimeExtractor == null) {
            // -1 makes formatUpdateTime return an empty string.
            return -1;
        }

        return updateTimeExtractor.getLastUpdateTime();
    }

    private String formatUpdateTime(long updateTime) {
        String timeText = "";
        if (updateTime <= 0) {
            timeText = "";
        } else {
            // Example: a gap of 150 s gives 2 minutes, 7200 s gives 2 hours and 90000 s gives 1
            // day. A time in the future gives a negative gap, which falls in the minutes branch
            // and shows the about-now text.
            long secondsGap = System.currentTimeMillis() / 1000 - updateTime;
            if (secondsGap < 60 * 60) {
                long mins = secondsGap / 60;
                if (mins <= 0) {
                    timeText = getContext().getString(R.string.accouns_txt_update_about_now);
                } else {
                    timeText = getContext().getString(R.string.accouns_txt_update_about_minutes, mins);
                }
            } else if (secondsGap < 60 * 60 * 24) {
                long hours = secondsGap / 60 / 60;
                timeText = getContext().getString(R.string.accouns_txt_update_about_hours, hours);
            } else {
                long days = secondsGap / 60 / 60 / 24;
                timeText = getContext().getString(R.string.accouns_txt_update_about_days, days);
            }
        }

        return timeText;
    }

    /**
     * Implemented by the owner to report its last update time in epoch seconds.
     */
    public static interface UpdateTimeExtractor {
        long getLastUpdateTime();
    }
}
