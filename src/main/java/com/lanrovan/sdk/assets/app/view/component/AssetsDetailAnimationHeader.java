/*
 * Header for a pull-to-refresh frame that loops a frame animation taken from its image's
 * background while the view is attached to a window. init inflates the layout, finds the image and
 * keeps its background only if it is an AnimationDrawable; otherwise animation stays null and
 * attach and detach do nothing. All PtrUIHandler callbacks are empty, so the animation does not
 * follow pull or refresh state.
 */
package com.lanrovan.sdk.assets.app.view.component;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrovan.sdk.assets.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * description：资产详情动画Header
 */
public class AssetsDetailAnimationHeader extends LinearLayout implements PtrUIHandler {
    private AnimationDrawable animation;
    ImageView imageView;

    public AssetsDetailAnimationHeader(Context context) {
        super(context);
        init();
    }

    public AssetsDetailAnimationHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.as_lay_assets_detail_animation_header, this);
        findViews();
        retrieveAnimation();
    }

    private void findViews() {
        imageView = (ImageView) findViewById(R.id.IvMoney);
    }

    private void retrieveAnimation() {
        Drawable drawable = imageView.getBackground();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            animation = (AnimationDrawable) drawable;
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animation != null) {
            // Starting is posted to the image's message queue, so it runs after the current attach
            // pass rather than inside it.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    animation.start();
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animation != null) {
            // Stops the frames when the view leaves the window; a later attach starts them again.
            animation.stop();
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }
}
