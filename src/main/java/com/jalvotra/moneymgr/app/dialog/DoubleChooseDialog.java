/*
 * Shows a dialog anchored to the bottom and stretched to the full screen width, with a title, one
 * action entry and a cancel entry. The constructor inflates the layout and runs ButterKnife.inject
 * before anything touches tvTitle or tvFirst. Callers then set the title, plus the action text and
 * its listener. Tapping the action dismisses the dialog first and then calls the listener if one
 * was set; cancel only dismisses.
 */
package com.jalvotra.moneymgr.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalvotra.moneymgr.R;

public class DoubleChooseDialog extends Dialog {

    private DoubleChooseDialog.OnConfirmListener confirmListener;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvFirst)
    TextView tvFirst;

    public DoubleChooseDialog(Context context) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.double_choose_dialog);
        ButterKnife.inject(this, this);

        getWindow().setGravity(Gravity.BOTTOM);
        // Copies the current window attributes so that only the width changes, while the rest,
        // including the bottom gravity set above, is kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = getScreenWidth();
        getWindow().setAttributes(lp);
    }

    private int getScreenWidth() {
        int width;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Display.getSize() only exists from API 13 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            width = wm.getDefaultDisplay().getWidth();
        } else {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            width = size.x;
        }
        return width;
    }

    public void setTitleRes(int resId) {
        tvTitle.setText(getContext().getText(resId));
    }

    /**
     * Each call replaces the stored listener, so only the most recent one fires; passing null
     * leaves the action as dismiss-only.
     */
    public void setContent(int resId, OnConfirmListener onConfirmListener) {
        tvFirst.setText(getContext().getText(resId));
        this.confirmListener = onConfirmListener;
    }

    @OnClick(R.id.tvFirst)
    void clickFirst() {
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    @OnClick(R.id.tvCancel)
    void clickCancel() {
        dismiss();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

}
