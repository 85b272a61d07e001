/*
 * Adds a buy record for a stock fund in one of two input modes. Share mode is the start mode and
 * sends a share count; the other mode, which isRateMode reports as true, sends a capital amount
 * with a fee rate. initContentViews reads the FundVO, closing the screen when it is absent or
 * invalid, creates a request dated to today's start, and sets up the share-mode labels. Each tap
 * on the AmountSwitchView's switch runs switchMode, which flips mode and relabels all three rows.
 * Row text typed before a switch is stashed in the saved* fields and restored on the way back.
 * buildRequest fills only the fields for the current mode before save or record-again.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.AddAssetsBaseActivity;
import com.lanrovan.sdk.assets.app.view.component.AmountSwitchView;
import com.lanrovan.sdk.assets.app.view.component.InputScrollView;
import com.lanrovan.sdk.assets.app.vo.FundVO;
import com.lanrovan.sdk.assets.data.entity.AddFundRedeemPurchaseRequest;

import java.util.Date;

import unnamed.AddStockFundPurchasePresenter;
import unnamed.AmountFormatter;
import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.CacheUtils;
import unnamed.DateTimeHelper;
import unnamed.TextHelper;
import unnamed.TextParser;

/**
 * 股票型基金-添加持有份额/买入记录
 */
public class AddStockFundPurchaseActivity extends AddAssetsBaseActivity implements View.OnClickListener {

    /**
     * Mode value for which isRateMode is true: the first row takes a capital amount and the third
     * row takes a fee rate.
     */
    private static final int AS_INPUT_MODE_AMOUNT = 0;
    private static final int AS_INPUT_MODE_SHARE = 1;

    /**
     * Starts in share mode, matching the labels set in initViews and updateRateRow(true).
     */
    private int mode = AS_INPUT_MODE_SHARE;

    private TextView dateView;
    private TextView titleView;
    private TextView valueView;
    private View rateFlagView;
    private AmountSwitchView amountSwitchView;

    private FundVO fund;

    private AddFundRedeemPurchaseRequest purchaseRequest;

    /**
     * Start of today in milliseconds, passed to the date chooser; purchaseRequest.tradeDate holds
     * the chosen day in seconds.
     */
    private long purchaseTimeMillis;

    /**
     * 记录切换前信息:
     * 由于切换模式时会改变界面上内容, 所以用此记录.
     * 当再次切换过来时进行数据恢复
     */
    private String savedCapital;
    /**
     * savedCapital and savedShare hold the first-row text, and savedRate and savedAmount the
     * third-row text. Which mode writes each one is set in switchLabels and updateRateRow.
     */
    private String savedShare;
    private String savedRate;
    private String savedAmount;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.as_add_stock_fund_purchase_activity;
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.as_add_purchase);
    }

    @Override
    public void onSaveClicked() {
        save();
    }

    @Override
    public void initContentViews() {
        fund = CacheUtils.getFromIntent(getIntent(), FundVO.class, "fund");
        // Without a valid fund there is no request to fill, so the screen closes before any view
        // is bound.
        if (fund == null || !fund.isValid()) {
            finish();
        } else {
            // initRequest must precede initViews, which formats purchaseRequest.tradeDate.
            initRequest();
            bindClickListeners();
            initViews();
        }

    }

    private void initRequest() {
        purchaseRequest = fund.createAddFundRedeemPurchaseRequest();
        DateTimeHelper dateTime = new DateTimeHelper(new Date());
        dateTime.toStartOfDay();
        purchaseTimeMillis = dateTime.getTimeInMillis();
        purchaseRequest.tradeDate = purchaseTimeMillis / 1000L;
    }

    private void initViews() {
        setScrollView((InputScrollView) findViewById(R.id.inputScrollView));
        amountSwitchView = (AmountSwitchView) findViewById(R.id.viewSwitchAmount);
        dateView = (TextView) findViewById(R.id.tvPurchaseDate);
        titleView = (TextView) findViewById(R.id.tvPurchaseTitle);
        valueView = (TextView) findViewById(R.id.tvPurchaseValue);
        rateFlagView = findViewById(R.id.tvRateFlag);
        amountSwitchView.setOnLayoutClickListener(this);
        // Share-mode texts for the switch view: the title, the zero value and the switch button's
        // label.
        amountSwitchView.setTextResources(R.string.as_purchase_share,
                R.string.as_zero_1, R.string.as_market_capitalization);
        amountSwitchView.setOnChangeSwitchContentListener(
                (title, value, button) -> switchMode(this, title, value, button));
        // forceShow true stashes nothing and shows the share-mode default for the third row, with
        // the rate flag hidden.
        updateRateRow(true);
        dateView.setText(DateTimeHelper.formatDate(purchaseRequest.tradeDate));
        bindDefaultNumberInput(amountSwitchView.getValueText());
    }

    /**
     * toggleMode has to come first, because both updateRateRow and switchLabels branch on the new
     * mode.
     */
    public static void switchMode(AddStockFundPurchaseActivity activity, TextView title, TextView valueView,
                                   TextView changeButton) {
        //切换状态
        activity.toggleMode();
        //更新第三行标签
        activity.updateRateRow(false);
        //更新第一,二行标签
        activity.switchLabels(title, valueView, changeButton);
    }

    private void bindClickListeners() {
        findViewById(R.id.llPurchaseDate).setOnClickListener(this);
        findViewById(R.id.tvPurchaseValue).setOnClickListener(this);
        findViewById(R.id.btnRecordAgain).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The switch view's layout click is routed here through setOnLayoutClickListener(this) and
        // matched by its own view id.
        if (id == amountSwitchView.getViewId()) {
            bindDefaultNumberInput(amountSwitchView.getValueText());
            scrollToView(amountSwitchView.getValueText());
        } else if (id == R.id.llPurchaseDate) {
            //日期选择器
            showDateRangeChooser(purchaseRequest.tradeDate * 1000L, purchaseTimeMillis, dateView,
                    date -> setPurchaseDate(this, date));
            scrollToView(dateView);
        } else if (id == R.id.tvPurchaseValue) {
            // In rate mode the third row takes a rate with exactly two decimals from 0.00 to
            // 100.00; in share mode it takes a plain number.
            if (isRateMode()) {
                showRegexInput(valueView, 3, 2, "^([0-9]\\.[0-9][0-9]|[1-9][0-9]\\.[0-9][0-9]|100\\.00)$");
            } else {
                bindDefaultNumberInput(valueView);
            }
            scrollToView(valueView);
        } else if (id == R.id.btnRecordAgain) {
            recordAgain();
        } else if (id == R.id.btnSave) {
            save();
        }
    }

    public static void setPurchaseDate(AddStockFundPurchaseActivity activity, Date selectedDate) {
        long newPurchaseDate = selectedDate.getTime();
        activity.purchaseRequest.tradeDate = newPurchaseDate / 1000L;
        // A picked date is shown with formatDateWithWeek, while the initial date in initViews uses
        // formatDate.
        activity.dateView.setText(DateTimeHelper.formatDateWithWeek(newPurchaseDate));
    }

    /**
     * The mode flag goes to the presenter together with the request.
     */
    private void save() {
        ((AddStockFundPurchasePresenter) getPresenter()).save(buildRequest(), isRateMode());
    }

    private void recordAgain() {
        ((AddStockFundPurchasePresenter) getPresenter()).recordAgain(buildRequest(), isRateMode());
    }

    public AddFundRedeemPurchaseRequest buildRequest() {
        // Example in rate mode: value "1000" and rate "1.50" give capital = toLongAmount(1000.0),
        // purchaseFee = 1.5 and share = 0.0. In share mode, "200" gives share = 200.0, purchaseFee
        // = null and capital = 0.
        if (isRateMode()) {
            purchaseRequest.capital = AmountFormatter.toLongAmount(TextParser.toDouble(amountSwitchView.getValue()));
            purchaseRequest.purchaseFee = TextParser.toDouble(valueView.getText().toString().trim());

            purchaseRequest.share = 0.0;
        } else {
            purchaseRequest.share = TextParser.toDouble(amountSwitchView.getValue());

            purchaseRequest.purchaseFee = null;
            purchaseRequest.capital = 0L;
        }
        return purchaseRequest;
    }

    /**
     * @return 持有模式: 是否显示手续费模式
     */
    private boolean isRateMode() {
        // True only for AS_INPUT_MODE_AMOUNT.
        return mode == AS_INPUT_MODE_AMOUNT;
    }

    private void toggleMode() {
        if (isRateMode()) {
            mode = AS_INPUT_MODE_SHARE;
        } else {
            mode = AS_INPUT_MODE_AMOUNT;
        }
    }

    //切换第一行和第二行标签
    private void switchLabels(TextView title, TextView countValueView, TextView changeButton) {
        // Called after toggleMode, so the branch is the mode just entered. Entering rate mode
        // stashes the departing text in savedCapital and restores savedShare. Leaving stashes into
        // savedShare and restores savedCapital, falling back to zero when nothing is stashed.
        if (isRateMode()) {
            //保存切换前第二行数据
            savedCapital = countValueView.getText().toString().trim();
            title.setText(R.string.as_purchase_amount);
            changeButton.setText(R.string.as_share);
            if (!TextHelper.isEmpty(savedShare)) {
                //恢复切换后第二行数据
                countValueView.setText(savedShare);
            } else {
                countValueView.setText(R.string.as_zero_1);
            }
        } else {
            savedShare = countValueView.getText().toString().trim();
            title.setText(R.string.as_purchase_share);
            changeButton.setText(R.string.as_market_capitalization);
            if (!TextHelper.isEmpty(savedCapital)) {
                countValueView.setText(savedCapital);
            } else {
                countValueView.setText(R.string.as_zero_1);
            }
        }
    }

    //根据赎回模式切换第三行标签名和值
    private void updateRateRow(boolean forceShow) {
        // Also runs after the toggle. Entering rate mode stashes the third row in savedRate and
        // restores savedAmount; leaving does the reverse. On forceShow nothing is stashed and the
        // defaults are shown instead.
        if (isRateMode()) {
            if (!forceShow) {
                //如果不是初始化,保存最后一行数据
                savedRate = valueView.getText().toString().trim();
            }
            titleView.setText(R.string.as_label_purchase_rate);


            //恢复切换后第三行数据, 非初始化 且 有价值
            if (!TextHelper.isEmpty(savedAmount) && !forceShow) {
                valueView.setText(savedAmount);
            } else {
                valueView.setText(R.string.as_zero_1);
            }
            rateFlagView.setVisibility(View.VISIBLE);
        } else {
            if (!forceShow) {
                //如果不是初始化,保存切换前第三行数据
                savedAmount = valueView.getText().toString().trim();
            }
            titleView.setText(R.string.as_purchase_amount);
            //恢复切换后第三行数据, 非初始化 且 有rate
            if (!TextHelper.isEmpty(savedRate) && !forceShow) {
                valueView.setText(savedRate);
            } else {
                valueView.setText(R.string.as_amount_certificate);
            }
            rateFlagView.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetInput() {
        // Resets the third row for the current mode without stashing; mode itself and the
        // first-row labels are kept.
        updateRateRow(true);
        //设置数据需要刷新
        setNeedRefreshH5(true);
        bindDefaultNumberInput(amountSwitchView.getValueText());
        amountSwitchView.getValueText().setText(getString(R.string.as_zero_1));
        //清理缓存
        savedRate = "";
        savedShare = "";
        savedCapital = "";
        savedAmount = "";
    }

    @NonNull
    public AddStockFundPurchasePresenter buildPresenter() {
        return new AddStockFundPurchasePresenter(this, AssetsManager.getInstance().getExecutionThread(), AssetsManager.getInstance().getExecutionThread(),
                AssetsManager.getInstance().getPostExecutionThread());
    }
}
