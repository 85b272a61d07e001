/*
 * Builds a horizontal announcement banner in code: a notice icon, a marquee text line that takes
 * the remaining width, and a close button, added in that order by initViews from every
 * constructor. bind copies text, closability and level from an AnnounceViewModel. Level chooses
 * the background and text color, and a closeType of 1 shows the close button. closeButton is
 * public and gets no click listener here.
 */
package com.finance.asset.presentation.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdkfinanceasset.R;

import unnamed.AnnounceViewModel;
import unnamed.DisplayUtils;

public class AnnounceView extends LinearLayout {

    public ImageButton closeButton;

    private ImageView noticeIcon;

    private TextView textView;

    private String text;

    private boolean canClose;

    private int level;

    public AnnounceView(Context context) {
        super(context);
        initViews();
    }

    public AnnounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AnnounceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(21)
    public AnnounceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        int padding = DisplayUtils.toPx(getContext(), 10);
        // Left padding only; the icon's right margin and the text's right margin space out the
        // other children.
        setPadding(padding, 0, 0, 0);
        setGravity(Gravity.CENTER);

        initNoticeIcon();
        initTextView();
        initCloseButton();
    }

    private void initCloseButton() {
        closeButton = new ImageButton(getContext());
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton.setImageResource(R.drawable.sdk_finance_asset_icon_close);
        // Removes the default button background so only the icon is drawn.
        closeButton.setBackgroundDrawable(null);
        int padding = DisplayUtils.toPx(getContext(), 10);
        closeButton.setPadding(padding, padding, padding, padding);

        int width = DisplayUtils.toPx(getContext(), 35);
        int height = DisplayUtils.toPx(getContext(), 35);
        LayoutParams params = new LayoutParams(width, height);
        addView(closeButton, params);
    }

    private void initTextView() {
        textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        //TextView设置成单行，并且自动获取焦点，滚动效果
        textView.setHorizontallyScrolling(true);
        // Marquee scrolling runs only on a selected or focused view, so selecting the view starts
        // it; a repeat limit of -1 repeats without end.
        textView.setSelected(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setFocusableInTouchMode(true);

        // Weight 1 gives the text all the width left between the fixed-size icon and close button.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        int margin = DisplayUtils.toPx(getContext(), 10);
        params.setMargins(0, 0, margin, 0);
        addView(textView, params);
    }

    private void initNoticeIcon() {
        noticeIcon = new ImageView(getContext());
        noticeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        noticeIcon.setImageResource(R.drawable.sdk_finance_asset_icon_notice);

        int width = DisplayUtils.toPx(getContext(), 15);
        int height = DisplayUtils.toPx(getContext(), 15);
        int margin = DisplayUtils.toPx(getContext(), 8);
        LayoutParams params = new LayoutParams(width, height);
        params.setMargins(0, margin, margin, margin);
        addView(noticeIcon, params);
    }

    public void bind(final Activity activity, final AnnounceViewModel announceItemVM) {
        text = announceItemVM.getText();
        // Only a closeType of 1 makes the banner closable; any other value hides the close button.
        canClose = announceItemVM.getCloseType() == 1;
        level = announceItemVM.getLevel();

        // Levels other than 0 and 1 leave the background and text color from the previous bind
        // unchanged.
        switch (level) {
            case 0:
                setBackgroundResource(R.drawable.sdk_finance_asset_announce_bg_yellow);
                textView.setTextColor(Color.parseColor("#57442c"));
                break;
            case 1:
                setBackgroundResource(R.drawable.sdk_finance_asset_announce_bg_blue);
                textView.setTextColor(Color.parseColor("#37383d"));
                break;
        }

        textView.setText(text);
        closeButton.setVisibility(canClose ? View.VISIBLE : View.GONE);
    }

    public boolean isCanClose() {
        return canClose;
    }

    /**
     * Changes only the field; the close button's visibility is set only by bind, which also
     * overwrites this value.
     */
    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
