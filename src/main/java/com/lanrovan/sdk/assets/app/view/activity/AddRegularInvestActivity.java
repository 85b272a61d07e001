/*
 * Records a regular investment plan for a fund: a start date, a frequency from the
 * as_addAutomaticFund array, a rate and an amount. initContentViews wires the rows and shows the
 * defaults: now as the start date, the first frequency entry, and zero for rate and amount. Taps
 * on the rows open number, date, frequency and regex inputs that write back into the views and
 * fields. Save and record-again each build a fresh AddRegularInvestRequest from that state and
 * cast the presenter to AddRegularInvestPresenter, which buildPresenter supplies.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.AddAssetsBaseActivity;
import com.lanrovan.sdk.assets.data.entity.AddRegularInvestRequest;

import java.util.Date;

import unnamed.AddRegularInvestPresenter;
import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.DateTimeHelper;
import unnamed.TextParser;

public class AddRegularInvestActivity extends AddAssetsBaseActivity implements View
        .OnClickListener {

    private TextView rateView;
    private TextView amountView;
    private TextView dateView;
    private TextView frequencyView;
    /**
     * Index into as_addAutomaticFund. It starts at 0, so the first entry is shown, and it is sent
     * to the presenter as index + 1.
     */
    private int frequencyIndex;
    /**
     * The chosen start in milliseconds. It is initially the current time, not truncated to the
     * start of the day.
     */
    private long startTimeMillis;
    /**
     * Set once to the initial time. A date pick does not change it; it is only passed to the date
     * chooser.
     */
    private long lastDateMillis;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.as_add_regular_invest_activity;
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.as_title_add_regular_invest);
    }

    @Override
    public void onSaveClicked() {
        save();
    }

    @Override
    public void initContentViews() {
        amountView = (TextView) findViewById(R.id.tvPurchaseAmount);
        dateView = (TextView) findViewById(R.id.tvPurchaseDate);
        frequencyView = (TextView) findViewById(R.id.tvFrequency);
        rateView = (TextView) findViewById(R.id.tvPurchaseRate);
        findViewById(R.id.llPurchaseAmount).setOnClickListener(this);
        findViewById(R.id.llPurchaseDate).setOnClickListener(this);
        findViewById(R.id.llFrequency).setOnClickListener(this);
        findViewById(R.id.rlPurchaseRate).setOnClickListener(this);
        findViewById(R.id.btnRecordAgain).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);

        rateView.setText(getString(R.string.as_zero_1));
        amountView.setText(getString(R.string.as_zero_1));
        startTimeMillis = System.currentTimeMillis();
        lastDateMillis = startTimeMillis;

        dateView.setText(DateTimeHelper.formatDateWithWeek(startTimeMillis));

        // TextParser.itemAt picks the label at frequencyIndex from the resource array.
        String fre = TextParser.itemAt(getResources().getStringArray(R.array.as_addAutomaticFund), frequencyIndex);
        frequencyView.setText(fre);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llPurchaseAmount) {
            bindDefaultNumberInput(amountView);
        } else if (id == R.id.llPurchaseDate) {
            // The chooser receives the current start and lastDateMillis; the picked date comes
            // back through setStartDate.
            showMinDateChooser(startTimeMillis, lastDateMillis, dateView, date -> setStartDate(this, date));
        } else if (id == R.id.llFrequency) {
            showFrequencyChooser(frequencyView, frequencyIndex,
                    (options1, option2, options3) -> setFrequency(this, options1, option2, options3));
        } else if (id == R.id.rlPurchaseRate) {
            // The regex accepts rates with exactly two decimals from 0.00 to 100.00: "5.25",
            // "12.50" and "100.00" match, but "5.5", "012.50" and "100.01" do not.
            showRegexInput(rateView, 3, 2, "^([0-9]\\.[0-9][0-9]|[1-9][0-9]\\.[0-9][0-9]|100\\.00)$");
        } else if (id == R.id.btnRecordAgain) {
            recordAgain();
        } else if (id == R.id.btnSave) {
            save();
        }
    }

    public static void setStartDate(AddRegularInvestActivity activity, Date date) {
        activity.startTimeMillis = date.getTime();
        String dateWeek = DateTimeHelper.formatDateWithWeek(activity.startTimeMillis);
        activity.dateView.setText(dateWeek);
    }

    /**
     * Only the first option index is kept; field and timeUnit are ignored.
     */
    public static void setFrequency(AddRegularInvestActivity activity, int frequency, int field, int timeUnit) {
        activity.frequencyIndex = frequency;
        String fre = TextParser.itemAt(activity.getResources().getStringArray(R.array.as_addAutomaticFund), activity.frequencyIndex);
        activity.frequencyView.setText(fre);
    }

    /**
     * The cast holds because createPresenter returns the AddRegularInvestPresenter built by
     * buildPresenter.
     */
    private void save() {
        ((AddRegularInvestPresenter) getPresenter()).save(buildRequest());
    }

    private void recordAgain() {
        ((AddRegularInvestPresenter) getPresenter()).recordAgain(buildRequest());
    }

    @Override
    public void resetInput() {
        // Base reset runs first, then rate and amount go back to zero; start date and frequency
        // are kept.
        super.resetInput();
        rateView.setText(getString(R.string.as_zero_1));
        amountView.setText(getString(R.string.as_zero_1));
        bindDefaultNumberInput(amountView);
    }

    private AddRegularInvestRequest buildRequest() {
        AddRegularInvestRequest addRegularInvestRequest = new AddRegularInvestRequest();
        // Example: index 0, the first array entry, is sent as frequency 1.
        addRegularInvestRequest.frequency = frequencyIndex + 1;
        // The fund id comes from "extra_fund_id", or 0 when that extra is absent.
        addRegularInvestRequest.id = getIntent().getIntExtra("extra_fund_id", 0);
        // Sent in seconds with truncation, so 1500999 ms becomes 1500.
        addRegularInvestRequest.startDate = startTimeMillis / 1000L;
        // Rate and amount are sent as plain doubles; no AmountFormatter conversion is applied
        // here.
        addRegularInvestRequest.regularFundRate = TextParser.toDouble(rateView.getText().toString().trim());
        addRegularInvestRequest.regularFundMarketValue = TextParser.toDouble(amountView.getText().toString().trim());
        return addRegularInvestRequest;
    }

    @NonNull
    public AddRegularInvestPresenter buildPresenter() {
        return new AddRegularInvestPresenter(this, AssetsManager.getInstance().getExecutionThread(), AssetsManager.getInstance().getExecutionThread(),
                AssetsManager.getInstance().getPostExecutionThread());
    }
}
