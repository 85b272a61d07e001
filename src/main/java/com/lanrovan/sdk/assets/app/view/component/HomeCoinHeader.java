/*
 * Drives a pull-to-refresh header through the PtrUIHandler callbacks. While the user pulls, the
 * coin rotates and the line drops with the pull percentage, and when refreshing begins the pull
 * layout is swapped for a frame animation. showTip plays an exit animation on the coin and line,
 * then posts the shared DelayedTextTask, which fades in the tip text and may scroll the parent up
 * by 40 px; onUIRefreshComplete later scrolls it back down. lastPosY, written by
 * onUIPositionChange, and the task's shown flag, cleared by onUIReset, are the state these paths
 * share. The parent is cast to PtrClassicFrameLayoutExt in several places, so the header must sit
 * directly inside one.
 */
package com.lanrovan.sdk.assets.app.view.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import unnamed.Logger;

public class HomeCoinHeader extends LinearLayout implements PtrUIHandler {

    private static final String TAG = HomeCoinHeader.class.getSimpleName();

    private ImageView coinView;
    private ImageView lineView;
    private ViewGroup pullLayout;
    private ImageView refreshAnimView;
    private TextView resultTipView;
    /**
     * 最后一次布局位置
     */
    private int lastPosY;
    /**
     * One task instance is reused for every showTip call, so its shown flag carries over between
     * calls until onUIReset resets it.
     */
    private DelayedTextTask textTask = new DelayedTextTask();

    /** 上移效果的task */
    class DelayedTextTask implements Runnable {
        private String text;
        /**
         * Kept so onUIPositionChange can tell whether this scroll is still running and leave the
         * parent's scroll alone meanwhile.
         */
        private ValueAnimator scrollAnimator;
        /**
         * Also read by showTip to decide whether the coin and line exit animation has already
         * played since the last reset.
         */
        private boolean shown = false;

        private DelayedTextTask() {}

        public void reset() {
            shown = false;
        }

        public void setMessage(String msg) {
            text = msg;
        }

        @Override
        public void run() {
            if (!shown) {
                pullLayout.setVisibility(GONE);

                resultTipView.setVisibility(VISIBLE);
                resultTipView.setText(text);
                resultTipView.setAlpha(0f);
                resultTipView.setTranslationY(20f);
                resultTipView.animate().alpha(1).setDuration(150).start();

                Logger.debug(TAG, "up up up  mLastY = " + lastPosY);
                // The parent is scrolled only when the last reported header position equals this
                // view's height; for a 120 px header, lastPosY 120 scrolls and lastPosY 100 does
                // not.
                if (lastPosY == getHeight()) {
                    startScroll();
                }
                // Set after the first run, so later posts of this same task only replace the
                // text until reset().
                shown = true;
            } else {
                resultTipView.setText(text);
            }
        }

        private void startScroll() {
            final PtrClassicFrameLayoutExt ptr = (PtrClassicFrameLayoutExt) getParent();
            // Moves the parent's content from scrollY 0 to 40 px over 150 ms; onUIRefreshComplete
            // later animates it back to 0.
            scrollAnimator = ValueAnimator.ofInt(0, 40).setDuration(150);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int y = (int) animation.getAnimatedValue();
                    Logger.debug(TAG, "onAnimationUpdate y : " + y + ", ptr " + ptr.getScrollY());
                    ptr.scrollTo(0, y);
                }
            });
            scrollAnimator.start();
        }
    }

    public HomeCoinHeader(Context context) {
        this(context, null);
    }

    public HomeCoinHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCoinHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view lookups below depend on this inflation having added the layout's children to
        // this view.
        inflate(context, R.layout.as_pull_to_refresh_coin, this);
        pullLayout = (ViewGroup) findViewById(R.id.pullLayout);
        lineView = (ImageView) findViewById(R.id.ivLine);
        coinView = (ImageView) findViewById(R.id.ivCoin);
        refreshAnimView = (ImageView) findViewById(R.id.ivRefreshAnim);
        resultTipView = (TextView) findViewById(R.id.tvResultActionTip);
    }

    /**
     * Before each pull, shows the coin and line and hides the refresh animation and any tip left
     * from the last cycle.
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        pullLayout.setVisibility(VISIBLE);
        refreshAnimView.setVisibility(GONE);
        resultTipView.setVisibility(GONE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        pullLayout.setVisibility(GONE);

        // The image's background has to be an AnimationDrawable; it is started here and stopped in
        // onUIReset and showTip.
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) refreshAnimView.getBackground();
        mAnimationDrawable.start();
        refreshAnimView.setVisibility(VISIBLE);

        resultTipView.setVisibility(GONE);
    }

    /**
     * Undoes any parent scroll left by startScroll or onUIPositionChange, animating scrollY from
     * its current value to 0 over 400 ms, for example from 40 down to 0; nothing is animated when
     * it is already 0.
     */
    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        final PtrClassicFrameLayoutExt ptr = (PtrClassicFrameLayoutExt) getParent();
        final int curScrollY = ptr.getScrollY();
        if (curScrollY == 0) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(curScrollY, 0).setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int y = (int) animation.getAnimatedValue();
                Logger.debug(TAG, "onUIRefreshComplete y : " + y + ", ptr " + ptr.getScrollY());
                ptr.scrollTo(0, y);
            }
        });
        animator.start();
    }

    /**
     * Clearing the animations removes the fill-after state that showTip's line and coin animations
     * keep, and resetting the task lets the next showTip play its exit animation again.
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        MarginLayoutParams lp = (MarginLayoutParams) lineView.getLayoutParams();
        lp.topMargin = 0;
        lineView.setLayoutParams(lp);
        lineView.clearAnimation();
        coinView.clearAnimation();

        refreshAnimView.setVisibility(GONE);
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) refreshAnimView.getBackground();
        mAnimationDrawable.stop();

        resultTipView.setTranslationY(0);
        resultTipView.setVisibility(GONE);
        textTask.reset();
    }

    /**
     * lastPosY is saved on every call, touched or not, because DelayedTextTask compares it with
     * the header height.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        lastPosY = ptrIndicator.getCurrentPosY();
        if (isUnderTouch) {
            final float currentPercent = ptrIndicator.getCurrentPercent();
            // While the task's scroll animation runs, the finger does not drive the parent's
            // scroll; otherwise an already scrolled parent follows the pull at 40 px times the
            // percent, so a pull at 0.5 gives scrollY 20.
            if (!(textTask.scrollAnimator != null && textTask.scrollAnimator.isRunning())) {
                PtrClassicFrameLayoutExt ptr = (PtrClassicFrameLayoutExt) getParent();
                if (ptr.getScrollY() != 0) {
                    ptr.setScrollY((int) (40 * currentPercent));
                }
            }
            if (pullLayout != null && pullLayout.getVisibility() == VISIBLE) {
                //硬币随下拉进度旋转
                if (currentPercent < 1.0f) {
                    // Below full pull the coin turns from 0 to 180 degrees; past it the angle goes
                    // negative, so a percent of 1.2 gives -36 degrees.
                    coinView.setRotation(currentPercent * 180);
                } else {
                    coinView.setRotation((1.0f - currentPercent) * 180);
                }

                MarginLayoutParams lp = (MarginLayoutParams) lineView.getLayoutParams();
                // The line's top margin is the percent times 100 px, so half a pull gives 50 px.
                lp.topMargin = (int) (currentPercent * 100);
                lineView.setLayoutParams(lp);
            }
        }
    }

    /**
     * 显示一个提示文字
     *
     * @param msg 信息
     */
    public void showTip(String msg) {
        // Only the first call after a reset plays the exit animation; later calls just change the
        // message and post the task again.
        if (!textTask.shown) {
            pullLayout.setVisibility(VISIBLE);
            MarginLayoutParams lp = (MarginLayoutParams) lineView.getLayoutParams();
            lp.topMargin = 0 + 25;
            lineView.setLayoutParams(lp);
            // Shrinks the line horizontally to nothing around its centre in 200 ms, and fill-after
            // keeps it hidden until onUIReset clears the animation.
            ScaleAnimation lineAni = new ScaleAnimation(1, 0, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f);
            lineAni.setDuration(200);
            lineAni.setFillAfter(true);
            lineView.startAnimation(lineAni);
            // Lifts the coin 100 px, likewise held in place by fill-after.
            TranslateAnimation coinAni = new TranslateAnimation(0, 0, 0, -100);
            coinAni.setInterpolator(new AccelerateDecelerateInterpolator());
            coinAni.setDuration(200);
            coinAni.setFillAfter(true);
            coinView.startAnimation(coinAni);
            refreshAnimView.setVisibility(GONE);
            AnimationDrawable mAnimationDrawable = (AnimationDrawable) refreshAnimView.getBackground();
            mAnimationDrawable.stop();
        }
        textTask.setMessage(msg);
        // The 200 ms delay equals the line and coin animation length, so the tip appears as they
        // finish.
        getHandler().postDelayed(textTask, 200);

    }

}
