/*
 * Adds a fund position where the holding is typed either as market value or as a share count, with
 * an optional regular-investment plan. initContentViews reads an AddFundVO from the intent, binds
 * the views, wires the amount switch and asks FundPresenter for the unit net value, which
 * onUnitValueLoaded then shows. switchMode (0 for market value, 1 for shares) is the shared state:
 * the text watcher writes typed values into the matching fundVO field, refreshPositionText shows
 * the other quantity, and submitAddFund sends a share only in share mode. Static callbacks receive
 * the activity explicitly and update visibility, the next charge time and the frequency index.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.component.AmountSwitchView;
import com.lanrovan.sdk.assets.app.view.component.InputScrollView;
import com.lanrovan.sdk.assets.app.vo.AddFundVO;
import com.lanrovan.sdk.assets.data.entity.AddFundMultiRequest;
import com.lanrovan.sdk.assets.data.entity.UnitAssetValueRequest;
import com.lanrovan.sdk.assets.data.entity.UnitAssetValueResponse;

import java.util.Date;

import unnamed.AmountFormatter;
import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.ChargeDateListeners;
import unnamed.CheckedListeners;
import unnamed.DateTimeHelper;
import unnamed.DecimalInputWatcher;
import unnamed.FrequencyListeners;
import unnamed.FundPresenter;
import unnamed.CacheUtils;
import unnamed.NumberHelper;
import unnamed.TextParser;

public class AddFundWithSwitchActivity extends AddFundMultiBaseActivity
        implements View.OnClickListener, AmountSwitchView.OnSwitchContentListener {


    /**
     * 添加基金 - 初始化完成
     */
    @Override
    public void initContentViews() {

        // Every later method dereferences fundVO, so the screen closes before any binding when it
        // is missing.
        fundVO = CacheUtils.getFromIntent(getIntent(), AddFundVO.class, "extra_add_fund_data");
        // 先作这一步判空
        if (fundVO == null) {
            finish();
            return;
        }

        InputScrollView inputScrollView = (InputScrollView) findViewById(R.id.inputScrollView);
        setScrollView(inputScrollView);

        amountSwitchView = (AmountSwitchView) findViewById(R.id.view_switch_amount);

        automaticFundLayout = (LinearLayout) findViewById(R.id.LinearLayout_Automatic_Fund);
        currentValueView = (TextView) findViewById(R.id.current_value_tv);
        netAssetValueView = (TextView) findViewById(R.id.net_asset_value_tv);
        capitalView = (TextView) findViewById(R.id.capital_et);
        regularFundCheckBox = (CheckBox) findViewById(R.id.cbox_fund_switch);

        timeAmountView = (TextView) findViewById(R.id.et_time_amount);
        nextChargeDayView = (TextView) findViewById(R.id.tv_next_charge_day);
        automaticHzView = (TextView) findViewById(R.id.tv_automatic_hz);
        purchaseRateView = (TextView) findViewById(R.id.et_purchase_rate);

        capitalView.setOnClickListener(this);
        timeAmountView.setOnClickListener(this);
        nextChargeDayView.setOnClickListener(this);
        automaticHzView.setOnClickListener(this);
        purchaseRateView.setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        amountSwitchView.setOnLayoutClickListener(this);
        amountSwitchView.setOnChangeSwitchContentListener(this);
        amountSwitchView.setTextResources(R.string.as_label_position_market_value, R.string.as_zero_1, R.string.as_share);
        // After the superclass's handling of each edit, the typed value goes into marketValue or
        // share depending on the mode, and the counterpart line is then redrawn.
        amountSwitchView.getValueText().addTextChangedListener(new DecimalInputWatcher(12, 2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (isMarketValueMode()) {
                    fundVO.setMarketValue(amountSwitchView.getValue());
                } else {
                    fundVO.setShare(amountSwitchView.getValue());
                }
                refreshPositionText();
            }
        });

        // The checkbox controls whether the regular-investment section is visible and whether
        // submitAddFund includes the plan.
        regularFundCheckBox.setOnCheckedChangeListener(CheckedListeners.create(this));

        refreshPositionText();
        // Both times start at now in milliseconds. minChargeTime is the earliest date the charge
        // chooser offers, and nextChargeTime is the current pick.
        minChargeTime = nextChargeTime = System.currentTimeMillis();

        // 时间
        nextChargeDayView.setText(DateTimeHelper.formatDateWeek(nextChargeTime));
        //频率
        String freq = TextParser.getItem(getResources().getStringArray(R.array.as_addAutomaticFund)
                , frequencyIndex);
        // The label shows the entry at frequencyIndex (0 at start) from the as_addAutomaticFund
        // array.
        automaticHzView.setText(freq);


        // Runs last, so the net value view is already bound when the response arrives.
        fetchUnitValue();
    }

    /**
     * 是否开启定投
     */
    public static void onRegularFundToggled(AddFundWithSwitchActivity activity, CompoundButton buttonView, boolean isChecked) {
        // Checked shows the plan fields; unchecked uses GONE, which also removes them from the
        // layout.
        activity.automaticFundLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @NonNull
    public FundPresenter buildPresenter() {
        return new FundPresenter(this, AssetsManager.getInstance().getExecutor(),
                AssetsManager.getInstance().getExecutor(), AssetsManager.getInstance().getPostExecutionThread());
    }

    /**
     * The lookup is keyed by the fund's code and name taken from fundVO.
     */
    private void fetchUnitValue() {
        UnitAssetValueRequest unitAssetValueRequest = new UnitAssetValueRequest();
        unitAssetValueRequest.fundCode = fundVO.getCode();
        unitAssetValueRequest.fundName = fundVO.getName();
        ((FundPresenter) getPresenter()).loadUnitValue(unitAssetValueRequest);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The switch view's id comes from getViewId rather than a resource constant, so it is
        // checked first.
        if (id == amountSwitchView.getViewId()) {
            showAmountKeyboard(amountSwitchView.getValueText());
        } else if (id == R.id.capital_et) {
            showAmountKeyboard(capitalView);
            scrollToViewById(R.id.capital_et);
        } else if (id == R.id.et_time_amount) {
            showAmountKeyboard(timeAmountView);
            scrollToViewById(R.id.et_time_amount);
        } else if (id == R.id.tv_next_charge_day) {
            // The chooser opens on the current pick and is bounded below by minChargeTime.
            showMinDateChooser(nextChargeTime, minChargeTime, nextChargeDayView, ChargeDateListeners.create(this));
            scrollToViewById(R.id.tv_next_charge_day);
        } else if (id == R.id.tv_automatic_hz) {
            showFrequencyChooser(automaticHzView, frequencyIndex, FrequencyListeners.create(this));
            scrollToViewById(R.id.tv_automatic_hz);
        } else if (id == R.id.et_purchase_rate) {
            // The regex accepts only two decimals in three forms: 0.00–9.99, 10.00–99.99 or
            // exactly 100.00. For example "1.50" passes, but "1.5", "05.00" and "100.01" are
            // rejected.
            showRegexInput(purchaseRateView, 3, 2
                    , "^([0-9]\\.[0-9][0-9]|[1-9][0-9]\\.[0-9][0-9]|100\\.00)$");
            scrollToViewById(R.id.et_purchase_rate);
        } else if (id == R.id.save_btn) {
            submitAddFund();
        }

    }

    /**
     * 定投日期选择回调
     */
    public static void onChargeDateSet(AddFundWithSwitchActivity activity, Date nextChargeDate) {
        // nextChargeTime stays in milliseconds here; it is divided to seconds only when the
        // request is built.
        activity.nextChargeTime = nextChargeDate.getTime();
        String nextChargeDay = DateTimeHelper.formatDateWeek(activity.nextChargeTime);
        activity.nextChargeDayView.setText(nextChargeDay);
    }


    /**
     * 频率的回调
     */
    public static void onFrequencySelected(AddFundWithSwitchActivity activity, int options1, int options2, int options3) {

        // Only the first picker column matters; options2 and options3 are ignored.
        activity.frequencyIndex = options1;
        String freq = TextParser.getItem(activity.getResources().getStringArray(R.array.as_addAutomaticFund)
                , activity.frequencyIndex);

        activity.automaticHzView.setText(freq);
    }


    private void showNetValue(UnitAssetValueResponse response) {
        // unitNet goes through Double.valueOf, TextParser.toDecimal and AmountFormatter.normalize,
        // and the result is stored on fundVO before being shown with the net date.
        fundVO.netValue = AmountFormatter.normalize(TextParser.toDecimal(Double.valueOf(response.unitNet)));
        String netValue = String.valueOf(fundVO.netValue);
        netAssetValueView.setText(getString(R.string.as_desc_net_asset_value_string, netValue, response.netDate));


    }

    /**
     * 基金切换
     */
    @Override
    public void onContentSwitch(TextView customSuffix, TextView modeSuffix, TextView switchView) {
        // Flips the mode: 0 (market value) becomes 1 and 1 becomes 0. The redraws below then use
        // the new mode.
        if (isMarketValueMode()) {
            switchMode = 1;
        } else {
            switchMode = 0;
        }
        refreshPositionText();
        updateSwitchButton(switchView);
        updateTitles(customSuffix, modeSuffix);
    }

    /**
     * 切换按钮的更新
     */
    private void updateSwitchButton(TextView switchView) {
        // The button names the mode the user can switch to: market mode labels it with shares, and
        // share mode with market capitalization.
        if (isMarketValueMode()) {
            switchView.setText(R.string.as_share);
        } else {
            switchView.setText(R.string.as_market_capitalization);
        }
    }


    /**
     * 当前持仓，与切换的内容是对应的
     */
    private void refreshPositionText() {

        // Shows the quantity not being edited: market-value mode displays the share count, and
        // share mode displays the market value.
        if (isMarketValueMode()) {
            String share = fundVO.getShareStr();
            currentValueView.setText(getString(R.string.as_desc_share_position_count, share));
        } else {
            String marketValue = fundVO.getMarketValueStr();
            currentValueView.setText(getString(R.string.as_desc_current_market_value_count, marketValue));
        }

    }

    /**
     * 更新数据
     */
    private void updateTitles(TextView customSuffix, TextView modeSuffix) {
        // The title pair shows the label and the current figure of the mode being edited.
        if (isMarketValueMode()) {// 持仓市值
            customSuffix.setText(R.string.as_current_market_cap);
            String marketValue = fundVO.getMarketValueStr();
            modeSuffix.setText(marketValue);
        } else {
            customSuffix.setText(R.string.as_desc_current_share);
            String share = fundVO.getShareStr();
            modeSuffix.setText(share);
        }
    }


    /**
     * 是否是切换为 持有市值
     */
    private boolean isMarketValueMode() {
        // Mode 0 is market value; every mode-dependent branch in this class goes through this
        // check.
        return switchMode == 0;
    }

    private void submitAddFund() {
        // 本金
        String sCapital = capitalView.getText().toString();
        // Capital stays null when the text is not a valid number, so the request then carries no
        // capital.
        Long capital = null;
        if (NumberHelper.isValid((CharSequence) sCapital)) {
            capital = AmountFormatter.toAmount(TextParser.parseNumber(sCapital));
        }
        AddFundMultiRequest addFundRequest = new AddFundMultiRequest();
        addFundRequest.fundPositionId = fundVO.getId();
        addFundRequest.fundCode = fundVO.getCode();
        addFundRequest.capital = capital;
        // currentValue is always sent from the VO's market value; share is added only in share
        // mode.
        addFundRequest.currentValue = AmountFormatter.toAmount(fundVO.getMarketValue());
        if (!isMarketValueMode()) {
            addFundRequest.share = fundVO.getShare();
        }
        if (regularFundCheckBox.isChecked()) {
            addFundRequest.isRegularFund = true;
            // The plan amount and rate are sent as parsed numbers, without the
            // AmountFormatter.toAmount step used for capital.
            addFundRequest.regularFundMarketValue = TextParser.parseNumber(timeAmountView.getText().toString());

            // Converts the chosen charge time from milliseconds to seconds for the request.
            addFundRequest.startDate = nextChargeTime / 1000;
            // freq 是从1开始只是, 选中项从0开始
            addFundRequest.frequency = frequencyIndex + 1;
            addFundRequest.regularFundRate = TextParser.parseNumber(purchaseRateView.getText().toString());

        } else {
            // The plan fields stay unset when the plan is off.
            addFundRequest.isRegularFund = false;
        }
        ((FundPresenter) getPresenter()).addFund(addFundRequest, isMarketValueMode());

    }


    @Override
    public void onUnitValueLoaded(UnitAssetValueResponse unitValue) {
        showNetValue(unitValue);
    }


    @Override
    public void onKeyboardShowChanged(boolean show) {
        // Scrolls the form to its bottom when the keyboard hides; showing the keyboard does
        // nothing here.
        if (!show) {
            scrollToBottom();
        }
    }


    @Override
    public String getActionBarTitle() {
        return fundVO.getName();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.as_fund_add_layout_with_switch;
    }

    @Override
    public void onSaveClicked() {
        submitAddFund();
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    private TextView currentValueView;
    private TextView netAssetValueView;

    private TextView capitalView;

    private CheckBox regularFundCheckBox;
    private TextView timeAmountView;


    /**
     * 下次扣款日期时间
     */
    private long nextChargeTime;
    /**
     * Lower bound for the charge date chooser, fixed at screen setup.
     */
    private long minChargeTime;
    private TextView nextChargeDayView;


    /**
     * 自动扣款的频率
     */
    private TextView automaticHzView;
    /**
     * Zero-based index into as_addAutomaticFund; the request sends it plus one.
     */
    private int frequencyIndex = 0;

    /**
     * 买入费率
     */
    private TextView purchaseRateView;


    private LinearLayout automaticFundLayout;

    private AddFundVO fundVO;

    /**
     * 切换显示
     */
    private AmountSwitchView amountSwitchView;

    /**
     * 0 表示持有市值, 1 表示 持有份额
     */
    private int switchMode = 0;


}
