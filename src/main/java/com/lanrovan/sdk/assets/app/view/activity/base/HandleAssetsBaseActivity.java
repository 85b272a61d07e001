/*
 * Base for screens that add or edit assets: it wraps the subclass form in a shared layout with a
 * popup frame and shows one ChooserFactory chooser at a time inside that frame. Opening a chooser
 * highlights the text field it feeds and restores the previous field's colour. The back key closes
 * an open chooser before it leaves the screen, and a flag set through setNeedRefreshH5 or
 * setDataChanged makes leaving return RESULT_OK. Subclasses supply the layout, the view setup, the
 * title and the save action, which the save menu triggers.
 */
package com.lanrovan.sdk.assets.app.view.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.component.InputScrollView;
import com.lanrovan.sdk.assets.data.entity.ReceivableWay;

import unnamed.Assertions;
import unnamed.AssetsPresenter;
import unnamed.BaseView;
import unnamed.Chooser;
import unnamed.ChooserFactory;
import unnamed.DateChooser;
import unnamed.ItemChooser;
import unnamed.OptionChooser;
import unnamed.TextHelper;

/**
 * Common base activity for handling assets.
 * Includes popup frame control for the choosers.
 */
public abstract class HandleAssetsBaseActivity<V extends BaseView, P extends AssetsPresenter<V>> extends ActionBarMvpBaseActivity<V, P> implements Chooser.StatusListener {

    /**
     * Set by setScrollView or setInputScrollView; the three scroll methods assert that it is
     * non-null before using it.
     */
    private InputScrollView scrollView;
    /**
     * The container every chooser is built into; subclasses can reach it through getPopupFrame.
     */
    private LinearLayout popupFrame;
    /**
     * Holds only the last chooser opened; each show method replaces it, and onBackPressed checks
     * only this one.
     */
    private Chooser chooser;
    /**
     * Read only in onBackPressed, where true sets RESULT_OK before the screen leaves.
     */
    private boolean needRefreshH5;
    /**
     * The field that was highlighted last; updateTextColor restores its colour when another field
     * is highlighted.
     */
    private TextView currentTextView;

    public LinearLayout getPopupFrame() {
        return popupFrame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate creates the action-bar delegate, so the shared layout below lands in the
        // delegate's content area.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.as_assets_base_activity);

        LinearLayout rootView = (LinearLayout) findViewById(R.id.rootView);
        popupFrame = (LinearLayout) findViewById(R.id.popupFrame);
        // Attaching to rootView puts the subclass views into the window, so initContentViews can
        // find them by id.
        LayoutInflater.from(this).inflate(getContentLayoutId(), rootView);
        initContentViews();
        // initToolbar reads getActionBarTitle, and initData runs last, once both the views and the
        // bar are set up.
        initToolbar();
        initData();
    }

    /** Runs once the screen is built; screens that load or settle something then override it. */
    protected void initData() {
    }

    public void setNeedRefreshH5(boolean needRefreshH5) {
        this.needRefreshH5 = needRefreshH5;
    }

    public void setScrollView(InputScrollView view) {
        scrollView = view;
    }

    public void setInputScrollView(InputScrollView view) {
        setScrollView(view);
    }

    public void setDataChanged(boolean changed) {
        setNeedRefreshH5(changed);
    }

    public void scrollToViewById(int id) {
        Assertions.assertNotNull(scrollView, "Please invoke setScrollView(InputScrollView view)");
        scrollView.scrollToViewId(id);
    }

    public void scrollToView(View v) {
        Assertions.assertNotNull(scrollView, "Please invoke setScrollView(InputScrollView view)");
        scrollView.scrollToView(v);
    }

    public void scrollToBottom() {
        Assertions.assertNotNull(scrollView, "Please invoke setScrollView(InputScrollView view)");
        scrollView.clearFooter();
    }

    /**
     * Passes 12 as integerMaxLength and 2 as decimalDigit; showAmountKeyboard uses the same
     * values.
     */
    protected void bindDefaultNumberInput(TextView editText) {
        showNumberInput(editText, 12, 2);
    }

    public void showToast(unnamed.ToastMessage message) {
        unnamed.AssetsManager.getInstance().showToast(message.text);
    }

    protected void showAmountKeyboard(TextView editText) {
        bindDefaultNumberInput(editText);
    }

    protected void showNumberKeyboard(TextView textView, int integerMaxLength, int decimalDigit) {
        showNumberInput(textView, integerMaxLength, decimalDigit);
    }

    /**
     * The factory receives bonusType minus one, so a bonusType of 1 arrives as 0; status changes
     * go to the caller's listener rather than to this activity.
     */
    protected void showBonusChooser(TextView textView, int bonusType, OptionChooser.Listener dataSelectListener, Chooser.StatusListener statusListener) {
        chooser = ChooserFactory.createBonusChooser(this, popupFrame,
                bonusType - 1, dataSelectListener, statusListener);
        chooser.show();
        highlightTextView(textView);
    }

    /**
     * Unlike showBonusChooser, frequencyType is passed unchanged, and this activity is the status
     * listener.
     */
    protected void showFrequencyChooser(TextView textView, int frequencyType, OptionChooser.Listener dataSelectListener) {
        chooser = ChooserFactory.createFrequencyChooser(this, popupFrame,
                frequencyType, dataSelectListener, this);
        chooser.show();
        highlightTextView(textView);
    }

    protected void showRegexInput(TextView textView, int integerMaxLength, int decimalDigit, String regEx) {
        chooser = ChooserFactory.createRegexInputChooser(this, popupFrame,
                textView,
                integerMaxLength, decimalDigit, regEx, this);
        chooser.show();
        highlightTextView(textView);
    }

    protected void showNumberInput(TextView textView, int integerMaxLength, int decimalDigit) {
        chooser = ChooserFactory.createNumberInputChooser(this, popupFrame,
                textView,
                integerMaxLength, decimalDigit, this);
        chooser.show();
        highlightTextView(textView);
    }

    /**
     * Passes 0 as the end date, where showDateRangeChooser passes its endDate; status changes go
     * to the caller's listener.
     */
    protected void showDateChooser(long d, TextView textView, DateChooser.Listener dataSelectListener, Chooser.StatusListener statusListener) {
        chooser = ChooserFactory.createDateChooser(this, popupFrame, d,
                0, dataSelectListener, statusListener);
        chooser.show();
        highlightTextView(textView);
    }


    protected void showDateRangeChooser(long d, long endDate, TextView textView, DateChooser.Listener dataSelectListener) {
        chooser = ChooserFactory.createDateChooser(this, popupFrame, d,
                endDate, dataSelectListener, this);
        chooser.show();
        highlightTextView(textView);
    }

    protected void showMinDateChooser(long selectDate, long minDate, TextView textView, DateChooser.Listener dataSelectListener) {
        chooser = ChooserFactory.createMinDateChooser(this, popupFrame,
                selectDate, minDate, dataSelectListener, this);
        chooser.show();
        highlightTextView(textView);
    }

    protected void showReceivableWayChooser(int receivableWay, TextView textView, OptionChooser.Listener dataSelectListener, Chooser.StatusListener onChooserStatueListener) {
        chooser = ChooserFactory.createReceivableWayChooser(this,
                popupFrame,
                receivableWay,
                dataSelectListener, onChooserStatueListener);
        chooser.show();
        highlightTextView(textView);
    }

    protected void showReceivableWayOptions(int receivableWay, TextView textView, OptionChooser.Listener dataSelectListener, Chooser.StatusListener onChooserStatueListener) {
        chooser = ChooserFactory.createReceivableWayOptionsChooser(this,
                popupFrame,
                receivableWay,
                dataSelectListener, onChooserStatueListener);
        chooser.show();
        highlightTextView(textView);
    }

    /**
     * Restores the previous field's colour but highlights no new field, so currentTextView still
     * refers to the last highlighted field.
     */
    protected void showChooser(ItemChooser.Listener listener) {
        chooser = ChooserFactory.createItemChooser(this, popupFrame, listener, (Chooser.StatusListener) this);
        chooser.show();
        updateTextColor();
    }

    /**
     * The save entry is added with the as_btn_save icon and no text id; pressing it reaches
     * onSaveClicked through onMenuItemSelected.
     */
    private void initToolbar() {
        getActionBarView().setMenuIcon(R.id.as_backMenu, 0, R.drawable.as_back_btn_blue);
        getActionBarView().setTitle(getActionBarTitle(), 0);
        getActionBarView().addMenu(R.id.as_saveMenu, 0, R.drawable.as_btn_save);
    }

    /**
     * The toolbar back menu also ends up here, through the base onMenuItemSelected, so it closes
     * an open chooser first as well. When no chooser is showing, RESULT_OK is set only if the
     * refresh flag is true; otherwise the earlier result is kept.
     */
    @Override
    public void onBackPressed() {
        if (chooser != null && chooser.isShowing()) {
            chooser.dismiss();
        } else {
            if (needRefreshH5) {
                setResult(Activity.RESULT_OK);
            }
            super.onBackPressed();
        }
    }

    @Override
    public boolean onMenuItemSelected(int id) {
        boolean result;

        if (id == R.id.as_saveMenu) {
            onSaveClicked();
            result = true;
        } else {
            result = super.onMenuItemSelected(id);
        }

        return result;
    }

    /**
     * Empty here; the frequency, regex, number, date-range, min-date and item choosers report to
     * it, so subclasses override it to react to those choosers.
     */
    @Override
    public void onChooserStatusChanged(boolean active) {
    }

    /**
     * Order matters: the old field is restored before currentTextView moves, so only the newest
     * field keeps the blue colour. The argument must be non-null.
     */
    public void highlightTextView(TextView textView) {
        updateTextColor();
        currentTextView = textView;
        currentTextView.setTextColor(getResources().getColor(R.color.as_number_blue));
    }

    /**
     * Picks the resting colour from the text itself: text that TextHelper.isUnitText accepts gets
     * as_unit_txt, and anything else gets as_globalTxtGrayDeep. Nothing happens before the first
     * highlight.
     */
    public void updateTextColor() {
        if (currentTextView != null) {
            String text = currentTextView.getText().toString();
            currentTextView.setTextColor(TextHelper.isUnitText(text) ? getResources().getColor(R.color.as_unit_txt) : getResources().getColor(R.color.as_globalTxtGrayDeep));
        }
    }

    /**
     * get receivable way description text by the receivable way code
     *
     * @param receivableWay: receivable way code
     * @return :receivable way description by code
     */
    public String getReceivableWayText(int receivableWay) {
        return getString(R.string.as_receivable_way) + " : " + ReceivableWay.getDescriptionByValue(receivableWay);
    }

    /**
     * onCreate inflates this into rootView before it calls initContentViews.
     */
    @LayoutRes
    public abstract int getContentLayoutId();

    public abstract void initContentViews();

    public abstract String getActionBarTitle();

    public abstract void onSaveClicked();

}
