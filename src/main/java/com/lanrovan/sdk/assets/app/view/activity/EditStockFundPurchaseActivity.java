/*
 * Edits or deletes one fund purchase record passed in through CacheUtils. A record is entered in
 * one of two ways held in inputMode: by share alone, or by amount plus a purchase rate. When the
 * mode flips, the amount switch view and the value row below it each swap title and text. Per-mode
 * caches keep what was typed, so switching back restores it. On save, buildEditRequest copies only
 * the current mode's fields into fundPurchaseVo and zeroes the others before the presenter sends
 * the update.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.EditAndDeleteAssetsBaseActivity;
import com.lanrovan.sdk.assets.app.view.component.AmountSwitchView;
import com.lanrovan.sdk.assets.app.view.component.InputScrollView;
import com.lanrovan.sdk.assets.app.vo.FundPurchaseVO;
import com.lanrovan.sdk.assets.data.entity.EditFundPurchaseOrRedeemRequest;

import java.util.Date;

import unnamed.AmountFormatter;
import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.CacheUtils;
import unnamed.ConfirmDialog;
import unnamed.DateTimeHelper;
import unnamed.EditFundPurchasePresenter;
import unnamed.PurchaseDatePicker;
import unnamed.ShareSwitchListener;
import unnamed.TextParser;

/**
 * 编辑基金购买记录
 */
public class EditStockFundPurchaseActivity extends EditAndDeleteAssetsBaseActivity implements View.OnClickListener {
    /**
     * 输入数字的模式（金额或者份额）
     */
    private int inputMode = INPUT_SHARE;
    /**
     * 数字输入模式，金额
     */
    private static final int INPUT_AMOUNT = 0;
    /**
     * 数字输入模式，份额
     */
    private static final int INPUT_SHARE = 1;
    private FundPurchaseVO fundPurchaseVo;
    /**
     * Current purchase time in milliseconds, set from the record and updated by applyPurchaseDate.
     */
    private long purchaseMillis;
    /**
     * End of today in milliseconds, computed once when the views are set up.
     */
    private long todayMillis;

    private AmountSwitchView amountSwitch;
    private TextView dateView;
    private TextView titleView;
    private TextView valueView;
    private View rateFlagView;
    /**
     * Text kept for the mode not on screen. rateCache and feeCache hold the value row's share-mode
     * and amount-mode text; amountCache and shareCache hold the switch's text for each mode.
     */
    private String feeCache;
    private String amountCache;
    private String shareCache;
    private String rateCache;


    @NonNull
    @Override
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public void initContentViews() {
        fundPurchaseVo = CacheUtils.getExtra(getIntent(), FundPurchaseVO.class,
                "FundPurchaseVO");
        // A missing record, or one isValid rejects, closes the screen.
        if (null == fundPurchaseVo || !fundPurchaseVo.isValid()) {
            finish();
        } else {
            bindClicks();
            initToolbar();
        }
    }

    private void initToolbar() {
        setInputScrollView((InputScrollView) findViewById(R.id.inputScrollView));
        amountSwitch = (AmountSwitchView) findViewById(R.id.viewSwitchAmount);
        dateView = (TextView) findViewById(R.id.tvPurchaseDate);
        titleView = (TextView) findViewById(R.id.tvPurchaseTitle);
        valueView = (TextView) findViewById(R.id.tvPurchaseValue);
        rateFlagView = findViewById(R.id.tvRateFlag);

        // The caches start from the stored record, and the switch opens in share mode showing the
        // share.
        amountCache = fundPurchaseVo.getAmount();
        shareCache = fundPurchaseVo.getShare();
        feeCache = fundPurchaseVo.getPurchaseFeeStr();
        amountSwitch.setOnLayoutClickListener(this);
        amountSwitch.setTexts(getString(R.string.as_purchase_share), shareCache,
                getString(R.string.as_market_capitalization));
        amountSwitch.setOnChangeSwitchContentListener(ShareSwitchListener.create(this));

        valueView.setText(fundPurchaseVo.getAmount());
        dateView.setText(fundPurchaseVo.getDate());

        DateTimeHelper dateTime = new DateTimeHelper(new Date());
        dateTime.toEndOfDay();
        todayMillis = dateTime.getTimeInMillis();

        // Stored dates are in seconds; the long literal keeps the product in long arithmetic.
        purchaseMillis = fundPurchaseVo.getLDate() * 1000L;
        // For a record with a purchase fee, the amount view is told to switch its content right
        // away.
        if (fundPurchaseVo.getPurchaseFee() > 0) {
            amountSwitch.notifyContentSwitch();
        }
    }

    /**
     * Toggles inputMode first, so the two swap methods below already see the new mode and fill the
     * views for it.
     */
    public static void toggleAllModes(EditStockFundPurchaseActivity activity, TextView title,
                                      TextView number, TextView unit) {
        activity.toggleInputMode();
        activity.swapRateMode();
        activity.swapAmountMode(title, number, unit);
    }

    private void bindClicks() {
        findViewById(R.id.llPurchaseDate).setOnClickListener(this);
        findViewById(R.id.tvPurchaseValue).setOnClickListener(this);
        findViewById(R.id.btnDelete).setOnClickListener(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.as_edit_stock_fund_purchase_activity;
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.as_edit_fund_purchase);
    }

    @Override
    public void onSaveClicked() {
        submitEdit();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The switch view reports its own id, so it is compared at runtime rather than against an
        // R.id constant.
        if (viewId == amountSwitch.getViewId()) {
            bindDefaultNumberInput(amountSwitch.getValueText());
            scrollToView(amountSwitch.getValueText());
        } else if (viewId == R.id.llPurchaseDate) {
            // The chooser gets the current purchase time and the end of today; the choice comes
            // back through applyPurchaseDate.
            showDateRangeChooser(purchaseMillis, todayMillis, dateView, PurchaseDatePicker.create(this));
            scrollToView(dateView);
        } else if (viewId == R.id.tvPurchaseValue) {
            if (isAmountMode()) {
                // In amount mode the row holds the purchase rate. The pattern accepts 0.00 to
                // 100.00 with exactly two decimals: "5.50" and "100.00" pass, while "5.5", "05.50"
                // and "100.01" do not.
                showRegexInput(valueView, 3, 2, "^([0-9]\\.[0-9][0-9]|[1-9][0-9]\\.[0-9][0-9]|100\\.00)$");
            } else {
                bindDefaultNumberInput(valueView);
            }
            scrollToView(valueView);
        } else if (viewId == R.id.btnDelete) {
            AssetsManager.getInstance().showConfirmDialog(this, R.string.as_delete_record_warning, new ConfirmDialog.DialogCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    ((EditFundPurchasePresenter) getPresenter()).deletePurchase(fundPurchaseVo.createDeleteRequest());
                }
            });
        }
    }

    /**
     * Keeps the millisecond time for the next chooser and stores whole seconds in the record, so
     * 1,500,999 ms is stored as 1,500 s.
     */
    public static void applyPurchaseDate(EditStockFundPurchaseActivity activity, Date date) {
        activity.purchaseMillis = date.getTime();
        activity.fundPurchaseVo.setDate(activity.purchaseMillis / 1000);
        activity.dateView.setText(DateTimeHelper.formatDate(activity.purchaseMillis));
    }

    private boolean isAmountMode() {
        return inputMode == INPUT_AMOUNT;
    }

    private void toggleInputMode() {
        if (isAmountMode()) {
            inputMode = INPUT_SHARE;
        } else {
            inputMode = INPUT_AMOUNT;
        }
    }

    /**
     * Runs after the mode flips. Entering amount mode saves the shown number as the share and
     * shows the cached amount. Leaving it saves the amount and shows the cached share. An empty
     * cache shows the zero string.
     */
    private void swapAmountMode(TextView title, TextView number, TextView unit) {
        if (isAmountMode()) {
            shareCache = number.getText().toString().trim();
            title.setText(R.string.as_purchase_amount);
            unit.setText(R.string.as_share);
            if (!TextUtils.isEmpty(amountCache)) {
                number.setText(amountCache);
            } else {
                number.setText(R.string.as_zero_1);
            }
        } else {
            amountCache = number.getText().toString().trim();
            title.setText(R.string.as_purchase_share);
            unit.setText(R.string.as_market_capitalization);
            if (!TextUtils.isEmpty(shareCache)) {
                number.setText(shareCache);
            } else {
                number.setText(R.string.as_zero_1);
            }
        }
    }

    /**
     * Entering amount mode saves the row's text into rateCache and shows the fee (or zero) with
     * the rate flag. Leaving it saves the fee, restores rateCache or falls back to
     * as_amount_certificate, and hides the flag.
     */
    private void swapRateMode() {
        if (isAmountMode()) {
            rateCache = valueView.getText().toString().trim();
            titleView.setText(R.string.as_label_purchase_rate);
            if (!TextUtils.isEmpty(feeCache)) {
                valueView.setText(feeCache);
            } else {
                valueView.setText(R.string.as_zero_1);
            }
            rateFlagView.setVisibility(View.VISIBLE);
        } else {
            feeCache = valueView.getText().toString().trim();
            titleView.setText(R.string.as_purchase_amount);
            if (!TextUtils.isEmpty(rateCache)) {
                valueView.setText(rateCache);
            } else {
                valueView.setText(R.string.as_amount_certificate);
            }
            rateFlagView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        super.setLoading(isLoading);
        // Once loading ends, the content scrolls to the bottom.
        if (!isLoading) {
            scrollToBottom();
        }
    }

    private void submitEdit() {
        ((EditFundPurchasePresenter) getPresenter()).updatePurchase(buildEditRequest(), isAmountMode());
    }


    /**
     * Amount mode sends the switch value through AmountFormatter.toCents plus the parsed rate,
     * with share 0.0. Share mode sends the parsed share with fee 0.0 and amount 0. For example,
     * amount "1000" and rate "1.50" give amount toCents(1000.0), fee 1.5 and share 0.0.
     */
    public EditFundPurchaseOrRedeemRequest buildEditRequest() {
        if (isAmountMode()) {
            fundPurchaseVo.setAmount(AmountFormatter.toCents(TextParser.parseDouble(amountSwitch.getValue())));
            fundPurchaseVo.setPurchaseFee(TextParser.parseDouble(valueView.getText().toString().trim()));
            fundPurchaseVo.setShare(0.0);
        } else {
            fundPurchaseVo.setShare(TextParser.parseDouble(amountSwitch.getValue()));
            fundPurchaseVo.setPurchaseFee(0.0);
            fundPurchaseVo.setAmount(0L);
        }
        return fundPurchaseVo.createEditRequest();
    }

    @NonNull
    public EditFundPurchasePresenter createPresenter() {
        return new EditFundPurchasePresenter(this, AssetsManager.getInstance().getRepository(),
                AssetsManager.getInstance().getRepository(),
                AssetsManager.getInstance().getExecutor());
    }
}
