/*
 * Plays an intro on a logged-out screen: three stacked hint images fade and slide into place while
 * a phone image settles from a raised, enlarged position to its rest spot near the bottom of the
 * screen. onViewCreated computes the phone's three vertical positions and starts the 800 ms intro.
 * onTouch then lets the user drag the phone, moving and fading the hints in step with the drag,
 * and animates everything back to rest on release. A touch down cancels every running animation
 * before tracking starts.
 */
package com.lanrovan.sdk.assets.app.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrovan.lib.extension.app.BaseFragment;
import com.lanrovan.sdk.assets.R;

public class HomeLogoutFragment extends BaseFragment implements View.OnTouchListener {

    public static final String TAG = HomeLogoutFragment.class.getSimpleName();
    private ImageView phoneImage;
    private ImageView hintImage1;
    private ImageView hintImage2;
    private ImageView hintImage3;

    /**
     * Phone translations derived in onViewCreated from screen height and phone image height:
     * phoneStartY is the raised position (the smaller value) and phoneEndY the resting one.
     */
    private float phoneStartY;
    private float phoneEndY;

    /**
     * Drag state captured on ACTION_DOWN: the raw screen Y of the finger, the Y of the previous
     * event, and the phone's translation at the moment of the press.
     */
    private float touchStartY;
    private float lastTouchY;
    private float phoneTranslationAtDown;

    /**
     * Lowest translation the phone may be dragged to. It is 266 px below phoneEndY, which is the
     * sum of the extra hint gaps 96 + 98 + 72 that onTouch applies at full drag.
     */
    private float dragLimitY;

    public static HomeLogoutFragment newInstance() {
        return new HomeLogoutFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.as_frg_home_logout, container, false);
        phoneImage = (ImageView) rootView.findViewById(R.id.iv_home_phone);

        hintImage1 = (ImageView) rootView.findViewById(R.id.iv_hint1);
        hintImage2 = (ImageView) rootView.findViewById(R.id.iv_hint2);
        hintImage3 = (ImageView) rootView.findViewById(R.id.iv_hint3);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        BitmapDrawable hintDrawable1 = (BitmapDrawable) resources.getDrawable(R.drawable.as_pic_hometxt1);
        int hintHeight1 = hintDrawable1.getIntrinsicHeight();
        hintImage1.setImageDrawable(hintDrawable1);
        hintImage1.animate().setListener(animatorListener);

        BitmapDrawable hintDrawable2 = (BitmapDrawable) resources.getDrawable(R.drawable.as_pic_hometxt2);
        int hintHeight2 = hintDrawable2.getIntrinsicHeight();
        hintImage2.setImageDrawable(hintDrawable2);
        hintImage2.animate().setListener(animatorListener);

        BitmapDrawable hintDrawable3 = (BitmapDrawable) resources.getDrawable(R.drawable.as_pic_hometxt3);
        int hintHeight3 = hintDrawable3.getIntrinsicHeight();
        hintImage3.setImageDrawable(hintDrawable3);
        hintImage3.animate().setListener(animatorListener);

        // Each hint starts above its rest spot and slides into a stack: hint1 at 50, hint2 at 50 +
        // hint1 height + 46, and hint3 below hint2 with a 48 px gap. These targets use intrinsic
        // drawable heights, while the release animation in onTouch uses measured view heights.
        hintImage1.setTranslationY(-hintHeight1 - 46 - hintHeight2 - 48 - hintHeight3);
        hintImage1.setAlpha(0);
        hintImage1.animate().alpha(1).translationY(50).setDuration(800);

        hintImage2.setTranslationY(-hintHeight2 - 48 - hintHeight1);
        hintImage2.setAlpha(0);
        hintImage2.animate().alpha(1).translationY(hintHeight1 + 50 + 46).setDuration(800);

        hintImage3.setTranslationY(-hintHeight3);
        hintImage3.setAlpha(0);
        hintImage3.animate().alpha(1).translationY(hintHeight1 + 50 + 46 + hintHeight2 + 48).setDuration(800);

        //手机图片
        BitmapDrawable phoneDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.as_home_phone);
        int phoneHeight = phoneDrawable.getIntrinsicHeight();

        // Example: a screen height of 1920 and a phone image height of 1000 give phoneStartY 700
        // and phoneEndY 980, so the intro lowers the phone 280 px while its scale drops from 1.15
        // to 1.
        phoneStartY = displayMetrics.heightPixels - phoneHeight * 1.22f;
        phoneEndY = displayMetrics.heightPixels - phoneHeight * 0.94f;
        // With the example above, dragLimitY is 980 + 266 = 1246.
        dragLimitY = phoneEndY + 96 + 98 + 72;

        phoneImage.setImageDrawable(phoneDrawable);
        phoneImage.animate().setListener(animatorListener);
        phoneImage.setOnTouchListener(this);

        phoneImage.setScaleType(ImageView.ScaleType.CENTER);
        phoneImage.setTranslationY(phoneStartY);
        phoneImage.setScaleX(1.15f);
        phoneImage.setScaleY(1.15f);
        phoneImage.animate().translationY(phoneEndY).scaleX(1.f).scaleY(1.f).setDuration(800);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each cancel reaches the shared listener, which calls end() on the cancelled
                // animator, before positions are read for the drag.
                hintImage1.animate().cancel();
                hintImage2.animate().cancel();
                hintImage3.animate().cancel();
                phoneImage.animate().cancel();

                // touchStartY anchors the whole-drag distance used for percent. lastTouchY gives
                // the per-event step used to move the phone.
                touchStartY = lastTouchY = event.getRawY();
                phoneTranslationAtDown = phoneImage.getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                float touchY = event.getRawY();
                float dY = touchY - lastTouchY;

                lastTouchY = touchY;
                float dTouchY = touchY - touchStartY;

                float hintDefaultTranslationY1 = 50;

                float phoneTranslationY = phoneImage.getTranslationY();
                float newPhoneTranslationY = phoneTranslationY + dY;

                // Dragging below the resting position spreads the hints apart. percent is the
                // distance from the press point over the 266 px range, and the gaps grow by 96, 98
                // and 72 px at percent 1. Example: a 133 px drag gives percent 0.5, hint1 at 98,
                // and gaps of 95 and 84 px on top of the hint heights.
                if (newPhoneTranslationY > phoneEndY) {

                    float percent = (float) Math.abs(dTouchY) / (float) (dragLimitY - phoneEndY);
                    Log.d(TAG, "rate = " + percent);
                    // Exactly reaching the limit consumes the event without moving anything.
                    // Beyond it, percent is clamped to 1 and the phone is pinned at dragLimitY.
                    if (percent == 1.f) {
                        return true;
                    }

                    if (percent > 1.f) {
                        percent = 1.f;
                        newPhoneTranslationY = dragLimitY;
                    }

                    hintImage1.setTranslationY(hintDefaultTranslationY1 + 96 * percent);
                    hintImage2.setTranslationY(hintImage1.getTranslationY() + hintImage1.getHeight() + (46 + 98 * percent));
                    hintImage3.setTranslationY(hintImage2.getTranslationY() + hintImage2.getHeight() + (48 + 72 * percent));

                    phoneImage.setTranslationY(newPhoneTranslationY);
                    return true;
                }

                // Otherwise the drag is measured against the distance from the press position back
                // up to phoneStartY. Example: pressed at rest with the 980 and 700 values above, a
                // 140 px upward drag gives percent 0.5, so the hints are half faded, hint1 sits at
                // 25 and the phone scales to about 1.075. If the phone was already at phoneStartY,
                // the divisor is zero, the float result is infinite, and the clamp below sets
                // percent to 1.
                float percent = (float) Math.abs(dTouchY) / (float) (phoneTranslationAtDown - phoneStartY);

                if (percent == 1.f) {
                    return true;
                }

                if (percent > 1.f) {
                    percent = 1.f;
                    newPhoneTranslationY = phoneStartY;
                }

                hintImage1.setTranslationY(hintDefaultTranslationY1 * (1 - percent));
                hintImage1.setAlpha(1.f - percent);
                hintImage2.setTranslationY(hintImage1.getTranslationY() + hintImage1.getHeight() + (46 - 30 * percent));
                hintImage2.setAlpha(1.f - percent);
                hintImage3.setTranslationY(hintImage2.getTranslationY() + hintImage2.getHeight() + (48 - 32 * percent));
                hintImage3.setAlpha(1.f - percent);

                phoneImage.setTranslationY(newPhoneTranslationY);
                // At percent 1 the scale reaches about 1.15, matching the enlarged scale the phone
                // starts from in the intro.
                float scale = 1.0f + 0.14999998f * percent;
                phoneImage.setScaleX(scale);
                phoneImage.setScaleY(scale);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel, everything animates back over 300 ms to the rest layout,
                // with the phone at phoneEndY and scale 1.
                hintImage1.animate().translationY(50).alpha(1.f).setDuration(300);
                hintImage2.animate().alpha(1.f).translationY(hintImage1.getHeight() + 50 + 46).setDuration(300);
                hintImage3.animate().alpha(1.f).translationY(hintImage1.getHeight() + 50 + 46 + hintImage2.getHeight() + 48).setDuration(300);
                phoneImage.animate().scaleX(1.f).scaleY(1.f).translationY(phoneEndY).setDuration(300);
                break;
        }
        // Returning true keeps the gesture with this listener, so later MOVE and UP events reach
        // it.
        return true;
    }

    /**
     * Registered on the animators of all four images in onViewCreated, so any cancel, including
     * the ones on touch down, ends up calling end() on that animator.
     */
    private AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
            if (animation != null) {
                animation.end();
            }
        }
    };
}
