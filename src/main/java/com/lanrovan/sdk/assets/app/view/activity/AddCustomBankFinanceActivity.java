/*
 * Records a user-defined bank finance asset: name, amount, interest rate, term with a day or month
 * unit, and value date. initContentViews first sets defaults (value date now, unit DAY), then
 * binds the views against a BankProduct from the intent, which supplies the prefilled name and the
 * bank name. Field taps open amount or number keyboards or a date chooser. Focus and date changes
 * arrive at static callbacks that take the activity as a parameter. Saving copies every field into
 * one CustomBankFinanceAssets object in fillAssets and passes it to
 * CustomBankFinancePresenter.save.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.AddAssetsBaseActivity;
import com.lanrovan.sdk.assets.app.view.component.DayMonthRadioGroup;
import com.lanrovan.sdk.assets.data.entity.BankProduct;
import com.lanrovan.sdk.assets.data.entity.CustomBankFinanceAssets;
import com.lanrovan.sdk.assets.data.entity.TermUnit;

import java.util.Date;

import unnamed.AmountFormatter;
import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.CustomBankFinancePresenter;
import unnamed.DateTimeHelper;
import unnamed.KeyboardHelper;
import unnamed.NumberHelper;
import unnamed.CacheUtils;
import unnamed.TextParser;
import unnamed.PopupHelper;
import unnamed.NameFocusListeners;
import unnamed.ValueDateListeners;

public class AddCustomBankFinanceActivity extends AddAssetsBaseActivity
        implements View.OnClickListener, DayMonthRadioGroup.OnDayMonthSelectListener {

    private CustomBankFinanceAssets assets = new CustomBankFinanceAssets();

    private EditText nameEdit;

    private TextView amountView, interestRateView, deadlineView, valueDateView;

    public BankProduct bankProduct;

    public String[] deadlineUnits;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    @NonNull
    public CustomBankFinancePresenter providePresenter() {
        return new CustomBankFinancePresenter(this,
                AssetsManager.getInstance().getExecutor(),
                AssetsManager.getInstance().getExecutor(),
                AssetsManager.getInstance().getPostExecutionThread());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.as_add_custom_bank_finance_activity;
    }

    @Override
    public String getActionBarTitle() {
        // If the product has no bank name, the title is the generic custom-finance string;
        // otherwise it is the bank name followed by the finance suffix.
        return TextUtils.isEmpty(bankProduct.getBankName()) ? getString(R.string.as_custom_bank_finance)
                : bankProduct.getBankName() + getString(R.string.as_finance);
    }

    @Override
    public void onSaveClicked() {
        saveAssets();
    }

    @Override
    public void initContentViews() {
        // Defaults must be set first, because initViews reads startValueDate and deadlineUnit to
        // fill the date label and check the radio group.
        initDefaults();
        initViews();
    }

    private void initViews() {
        bankProduct = CacheUtils.getFromIntent(getIntent(), BankProduct.class, "data_bank_product");
        // Closes the screen when the intent carries no product, before any view is looked up.
        if (bankProduct == null) {
            finish();
            return;
        }

        nameEdit = (EditText) findViewById(R.id.etName);
        nameEdit.setOnFocusChangeListener(NameFocusListeners.create(this));
        // The name field starts with the product name but stays editable; fillAssets reads
        // whatever it holds at save time.
        nameEdit.setText(bankProduct.getName());
        amountView = (TextView) findViewById(R.id.tvAmount);
        findViewById(R.id.llAmount).setOnClickListener(this);
        interestRateView = (TextView) findViewById(R.id.tvInterestRate);
        findViewById(R.id.llInterestRate).setOnClickListener(this);
        deadlineView = (TextView) findViewById(R.id.tvDeadline);
        // The listener sits on the deadline text itself, not on a wrapping layout, which is why
        // onClick matches R.id.tvDeadline.
        findViewById(R.id.tvDeadline).setOnClickListener(this);
        valueDateView = (TextView) findViewById(R.id.tvValueDate);
        Button btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);
        deadlineUnits = getResources().getStringArray(R.array.as_deadlineUnit);

        // startValueDate is kept in seconds and formatted from that value.
        valueDateView.setText(DateTimeHelper.formatDate(assets.startValueDate));
        findViewById(R.id.llValueDate).setOnClickListener(this);
        DayMonthRadioGroup group = (DayMonthRadioGroup) findViewById(R.id.dayMonthRadioGroup);
        // With the DAY default from initDefaults, the group starts on DAY.
        group.setCheck(assets.deadlineUnit == TermUnit.DAY.getValue() ? DayMonthRadioGroup.Mode.DAY : DayMonthRadioGroup.Mode.MONTH);

        group.setOnCheckedChangeListener(this);
    }


    /**
     * Gaining focus dismisses whatever popup is in the activity's popup frame and updates the text
     * colour. Losing focus hides the soft keyboard for that view.
     */
    public static void onNameFocusChanged(AddCustomBankFinanceActivity activity, View v, boolean hasFocus) {
        if (hasFocus) {
            PopupHelper.dismiss(activity.getPopupFrame());
            activity.updateTextColor();
        } else {
            KeyboardHelper.hideSoftInput(activity.getBaseContext(), v);
        }
    }

    private void initDefaults() {
        assets.startValueDate = System.currentTimeMillis() / 1000;
        assets.deadlineUnit = TermUnit.DAY.getValue();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llValueDate) {
            // The chooser is seeded in milliseconds, so the stored seconds are multiplied by 1000.
            showDateChooser(assets.startValueDate * 1000, valueDateView, ValueDateListeners.create(this), null);
        } else if (id == R.id.llAmount) {
            showAmountKeyboard(amountView);

        } else if (id == R.id.llInterestRate) {
            // The interest rate and the deadline share the number keyboard helper with different
            // limits; the deadline passes 0 as its last limit.
            showNumberKeyboard(interestRateView, 4, 4);
        } else if (id == R.id.tvDeadline) {
            showNumberKeyboard(deadlineView, 3, 0);
        } else if (id == R.id.btnSave) {
            saveAssets();
        }

        // Runs after every branch, so any tap on the form takes focus away from the name field.
        nameEdit.clearFocus();
    }

    @Override
    public void onDaySelected() {
        setDeadlineUnit(TermUnit.DAY.getValue());
    }

    @Override
    public void onMonthSelected() {
        setDeadlineUnit(TermUnit.MONTH.getValue());
    }

    /**
     * Stores the TermUnit value chosen by the radio group and pulls focus off the name field.
     */
    private void setDeadlineUnit(int termUnit) {
        assets.deadlineUnit = termUnit;
        nameEdit.clearFocus();
    }

    public static void onValueDateSet(AddCustomBankFinanceActivity activity, Date date) {
        // The picked Date is converted from milliseconds to seconds, and the label is reformatted
        // from the stored seconds.
        activity.assets.startValueDate = date.getTime() / 1000;
        activity.valueDateView.setText(DateTimeHelper.formatDate(activity.assets.startValueDate));
    }

    public void saveAssets() {
        fillAssets();
        ((CustomBankFinancePresenter) getPresenter()).save(assets);
    }

    private void fillAssets() {
        String name = nameEdit.getText().toString();
        assets.name = name;
        // The bank comes from the product, not from user input.
        assets.bank = bankProduct.getBankName();
        assets.amount = AmountFormatter.toAmount(TextParser.parseNumber(amountView.getText().toString()));
        // The parsed rate is passed through NumberHelper.scaleBy with a factor of 100.0 before
        // being stored.
        assets.interestRate = NumberHelper.scaleBy(TextParser.parseNumber(interestRateView.getText().toString()), 100.0);
        // The deadline is parsed as an integer; its unit is the separate deadlineUnit chosen by
        // the radio group.
        assets.deadline = TextParser.parseInt(deadlineView.getText().toString());
    }


}
