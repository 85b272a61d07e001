/*
 * Runs a form for adding a fixed-income asset: name, amount, interest rate, a term with a day or
 * month unit, a value date and a receivable way. setDefaults and refreshDisplay prefill the date,
 * the way and the unit once the views exist, and the choosers update the reused
 * AddFixedIncomeAssets as the user picks. The receivable way picker depends on the term unit: a
 * day term opens a two-option day picker, and any other unit opens the month picker. Switching
 * units resets the way to DUE_TO_DEBT_SERVICING. On save, fillAssets reads the typed fields and
 * the presenter gets the assets together with the rateChosen flag. Name and amount edits are
 * exchanged with the host activity through DataExchangeBridge, as in the equity form.
 */
package com.lanrovan.sdk.assets.app.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.component.DayMonthRadioGroup;
import com.lanrovan.sdk.assets.app.view.component.InputScrollView;
import com.lanrovan.sdk.assets.app.view.fragment.base.AddAssetBaseFragment;
import com.lanrovan.sdk.assets.app.vo.AddEquityFixed;
import com.lanrovan.sdk.assets.app.vo.DataExchangeBridge;
import com.lanrovan.sdk.assets.data.entity.AddFixedIncomeAssets;
import com.lanrovan.sdk.assets.data.entity.ReceivableWay;
import com.lanrovan.sdk.assets.data.entity.TermUnit;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

import unnamed.AddFixedIncomePresenter;
import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.DatePickerListeners;
import unnamed.DateTimeHelper;
import unnamed.DayWayListeners;
import unnamed.FixedFocusListeners;
import unnamed.KeyboardUtils;
import unnamed.MonthWayListeners;
import unnamed.PopupUtils;
import unnamed.RateCalculator;
import unnamed.AmountFormatter;
import unnamed.TextParser;
import unnamed.SimpleTextWatcher;

/**
 * 固定资产添加 - 理财 - 固定收益性资产
 */
public class AddFixedIncomeFragment extends AddAssetBaseFragment implements View.OnClickListener, DayMonthRadioGroup.OnDayMonthCheckedListener {
    private EditText nameEdit;
    private InputScrollView scrollView;
    private TextView amountText;
    private TextView rateText;
    private TextView deadlineText;
    private TextView valueDateText;
    private TextView receivableWayText;
    private LinearLayout popupFrame2;

    // AddFixedIncomeAssets 固定资产model
    private AddFixedIncomeAssets assets =
            new AddFixedIncomeAssets();
    /**
     * Filled from a string array resource in setDefaults.
     */
    public String[] deadlineUnits;
    /**
     * Stays null unless the host activity implements DataExchangeBridge, in which case the
     * watchers do not upload.
     */
    private DataExchangeBridge bridge;
    /**
     * True only when the last click opened the receivable way picker; applyDeadlineUnit uses it to
     * reopen the picker that matches a newly chosen unit.
     */
    private boolean receivablePickerOpen = false;
    private AddEquityFixed equityFixed = new AddEquityFixed();
    /**
     * Becomes true once the rate chooser has been opened and is never reset here; it is passed to
     * the presenter with every save.
     */
    private boolean rateChosen = false;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DataExchangeBridge) {
            bridge = (DataExchangeBridge) activity;
        }
    }

    @NonNull
    public AddFixedIncomePresenter buildPresenter() {
        return new AddFixedIncomePresenter(getContext(), AssetsManager.getInstance().getDataSource(),
                AssetsManager.getInstance().getDataSource(), AssetsManager.getInstance().getExecutor());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defaults must be set before refreshDisplay, which formats startValueDate and looks up
        // the receivableWay description.
        setDefaults();
        refreshDisplay();
    }

    private void refreshDisplay() {
        valueDateText.setText(DateTimeHelper.formatDate(assets.startValueDate));
        receivableWayText.setText(ReceivableWay.getDescriptionByValue(assets.receivableWay));
    }

    private void setDefaults() {
        deadlineUnits = getResources().getStringArray(R.array.as_deadlineUnit);
        // Stored in whole seconds, so 5500 ms becomes 5; the date chooser is given startValueDate
        // * 1000 to convert back to milliseconds.
        assets.startValueDate = System.currentTimeMillis() / 1000;
        assets.receivableWay = ReceivableWay.DUE_TO_DEBT_SERVICING.getValue();
        assets.deadlineUnit = TermUnit.DAY.getValue();
    }

    @Override
    public void onClick(View v) {
        // Cleared on every click so that only the receivable way branch leaves it set.
        receivablePickerOpen = false;
        int i = v.getId();
        if (i == R.id.llValueDate) {
            showDateChooser(assets.startValueDate * 1000, valueDateText,
                    DatePickerListeners.create(this), this);
            scrollView.scrollToViewId(R.id.llValueDate);
        } else if (i == R.id.llReceivableWay) {
            receivablePickerOpen = true;
            // Passes the term unit rather than the current way, because the unit decides which
            // picker opens.
            showWayPicker(assets.deadlineUnit);
            scrollView.scrollToViewId(R.id.llReceivableWay);
        } else if (i == R.id.btnSave) {
            setupPresenter();
        } else if (i == R.id.btnRecordAgain) {
            fillAssets();
            ((AddFixedIncomePresenter) getPresenter()).saveAndRecordAgain(assets, rateChosen);
        } else if (i == R.id.llAmount) {
            showAmountChooser(amountText);
            scrollView.scrollToViewId(R.id.llAmount);
        } else if (i == R.id.llInterestRate) {
            rateChosen = true;
            showNumberChooser(rateText, 4, 4);
            scrollView.scrollToViewId(R.id.llInterestRate);
        } else if (i == R.id.etDeadline) {
            showNumberChooser(deadlineText, 3, 0);
            scrollView.scrollToViewId(R.id.llDeadline);
        }
        // Runs after every branch so that focus leaves the name field, which hides the keyboard
        // through onFocusChanged.
        nameEdit.clearFocus();
    }

    public static void setStartValueDate(AddFixedIncomeFragment instance, Date date) {
        // Truncates milliseconds to whole seconds to match setDefaults, then redisplays the
        // formatted date.
        instance.assets.startValueDate = date.getTime() / 1000;
        instance.valueDateText.setText(DateTimeHelper.formatDate(instance.assets.startValueDate));
    }

    private void fillAssets() {
        assets.name = nameEdit.getText().toString();
        assets.amount = AmountFormatter.toLong(TextParser
                .parseNumber(amountText.getText().toString()));
        // The parsed rate is passed to RateCalculator.multiply with a factor of 100.0 before it is
        // stored.
        assets.interestRate = RateCalculator.multiply(TextParser.parseNumber(
                rateText.getText().toString()), 100.0);
        // The term count is parsed as an int; the unit is kept separately in deadlineUnit.
        assets.deadline = TextParser.parseInt(deadlineText.getText().toString());
    }

    private void showMonthWayPicker() {
        showReceivableChooser(assets.receivableWay, receivableWayText, MonthWayListeners.create(this), this);
    }

    /**
     * Only the first wheel position is used, and it is stored directly as the receivable way
     * value.
     */
    public static void onMonthWaySelected(AddFixedIncomeFragment instance, int position1, int position2, int position3) {
        instance.assets.receivableWay = position1;
        instance.receivableWayText.setText(ReceivableWay.getDescriptionByValue(instance.assets.receivableWay));
    }

    private void showDayWayPicker() {
        showReceivableChooserBy(assets.receivableWay, receivableWayText, DayWayListeners.create(this), this);
    }

    public static void onDayWaySelected(AddFixedIncomeFragment instance, int position1, int position2, int position3) {
        // Position 0 maps to DUE_TO_DEBT_SERVICING and 1 to
        // EVERY_DAY_AND_DUE_PRINCIPAL_AND_INTEREST; any other position keeps the current way,
        // though the text is still refreshed.
        if (position1 == 0) {
            instance.assets.receivableWay = ReceivableWay.DUE_TO_DEBT_SERVICING.getValue();
        } else if (position1 == 1) {
            instance.assets.receivableWay = ReceivableWay.EVERY_DAY_AND_DUE_PRINCIPAL_AND_INTEREST.getValue();
        }
        instance.receivableWayText.setText(ReceivableWay.getDescriptionByValue(instance.assets.receivableWay));
    }

    @Override
    public void onChooserStatusChange(boolean toggle) {
        if (!toggle) {
            scrollView.clearFooter();
        }
    }

    @Override
    public void onDayChecked() {
        applyDeadlineUnit(TermUnit.DAY.getValue());
    }

    /**
     * Changing the unit resets the way to DUE_TO_DEBT_SERVICING, which drops a way picked under
     * the other unit, and reopens the picker for the new unit only if the way picker was the last
     * thing opened.
     */
    private void applyDeadlineUnit(int unit) {
        assets.deadlineUnit = unit;
        assets.receivableWay = ReceivableWay.DUE_TO_DEBT_SERVICING.getValue();
        if (receivablePickerOpen) {
            showWayPicker(unit);
        }
        receivableWayText.setText(ReceivableWay.getDescriptionByValue(assets.receivableWay));
        scrollView.scrollToViewId(R.id.llDeadline);
        nameEdit.clearFocus();
    }

    private void showWayPicker(int unit) {
        // DAY selects the day picker; every other unit value falls through to the month picker.
        if (unit == TermUnit.DAY.getValue()) {
            showDayWayPicker();
        } else {
            showMonthWayPicker();
        }
    }

    @Override
    public void onMonthChecked() {
        applyDeadlineUnit(TermUnit.MONTH.getValue());
    }

    private TextWatcher nameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (bridge != null) {
                equityFixed.name = s.toString();
                bridge.upLoadData(AddFixedIncomeFragment.this, equityFixed);
            }
        }
    };

    /**
     * Mirrors the amount text and its tagged index to the host; the tag is the Integer written by
     * onDataReceived.
     */
    private TextWatcher amountWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (bridge != null) {
                equityFixed.totalMoney = s.toString();
                Object tag = amountText.getTag();
                if (tag != null) {
                    equityFixed.index = (int) tag;
                }
                bridge.upLoadData(AddFixedIncomeFragment.this, equityFixed);
            }
        }
    };

    @Override
    public void onDataReceived(@NotNull Object data) {
        if (nameEdit != null && amountText != null) {
            if (data instanceof AddEquityFixed) {
                AddEquityFixed assets = (AddEquityFixed) data;
                if (assets.name != null) {
                    // The watcher is detached while received text is applied, so the update is not
                    // sent back through the bridge.
                    nameEdit.removeTextChangedListener(nameWatcher);
                    nameEdit.setText(assets.name);
                    nameEdit.addTextChangedListener(nameWatcher);
                }
                if (assets.totalMoney != null) {
                    amountText.removeTextChangedListener(amountWatcher);
                    amountText.setTag(assets.index);
                    amountText.setText(assets.totalMoney);
                    amountText.addTextChangedListener(amountWatcher);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.as_add_fixed_income_fragment;
    }

    @Override
    public void initViews(@NotNull View view) {
        nameEdit = (EditText) view.findViewById(R.id.etName);
        nameEdit.addTextChangedListener(nameWatcher);
        nameEdit.setOnFocusChangeListener(FixedFocusListeners.create(this));
        // An optional "name" argument prefills the field and also fires nameWatcher, because it is
        // attached first.
        if (getArguments() != null) {
            nameEdit.setText(getArguments().getString("name", ""));
        }
        amountText = (TextView) view.findViewById(R.id.etAmount);
        amountText.addTextChangedListener(amountWatcher);
        view.findViewById(R.id.llAmount).setOnClickListener(this);
        rateText = (TextView) view.findViewById(R.id.etInterestRate);
        view.findViewById(R.id.llInterestRate).setOnClickListener(this);
        deadlineText = (TextView) view.findViewById(R.id.etDeadline);
        deadlineText.setOnClickListener(this);
        valueDateText = (TextView) view.findViewById(R.id.tvValueDate);
        view.findViewById(R.id.llValueDate).setOnClickListener(this);
        receivableWayText = (TextView) view.findViewById(R.id.tvReceivableWay);
        view.findViewById(R.id.llReceivableWay).setOnClickListener(this);
        Button saveButton = (Button) view.findViewById(R.id.btnSave);
        saveButton.setOnClickListener(this);
        view.findViewById(R.id.btnRecordAgain).setOnClickListener(this);
        // Kept so that onFocusChanged can hide this popup frame when the name field gains focus.
        popupFrame2 = (LinearLayout) view.findViewById(R.id.popupFrame);
        scrollView = (InputScrollView) view.findViewById(R.id.inputScrollView);
        DayMonthRadioGroup dayMonthRadioGroup = (DayMonthRadioGroup) view.findViewById(R.id.dayMonthRadioGroup);
        dayMonthRadioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Static focus callback: gaining focus hides the popup, resets the text colour and shows the
     * keyboard. Losing focus hides the keyboard at once, with no visibility check.
     */
    public static void onFocusChanged(AddFixedIncomeFragment instance, View view, boolean hasFocus) {
        if (hasFocus) {
            PopupUtils.hide(instance.popupFrame2);
            instance.resetTextColor();
            KeyboardUtils.showKeyboard(instance.getContext(), view);
        } else {
            KeyboardUtils.hideKeyboard(instance.getContext(), view);
        }
    }

    @Override
    public void resetForm() {
        nameEdit.setText("");
        // Only the typed fields are reset; the value date, receivable way, term unit and
        // rateChosen keep their values.
        amountText.setText(getString(R.string.as_zero_1));
        rateText.setText(getString(R.string.as_zero_1));
        deadlineText.setText(getString(R.string.as_zero));
    }

    @Override
    public void setupPresenter() {
        // The view text is copied into assets first, then saved together with the rateChosen flag.
        fillAssets();
        ((AddFixedIncomePresenter) getPresenter()).save(assets, rateChosen);
    }

}
