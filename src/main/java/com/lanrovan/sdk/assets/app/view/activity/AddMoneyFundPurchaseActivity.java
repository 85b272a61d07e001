/*
 * Records a purchase into a money fund. The presenter is injected through AssetsInjector before
 * super.onCreate, and createPresenter only returns that field. initContentViews checks the FundVO
 * from the intent, builds one purchase request from it with the trade date set to the start of
 * today, then binds the views. Save and record-again both refill the request's capital from the
 * amount text; after a record-again succeeds, the amount is reset so the same request object
 * serves the next entry.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.AddAssetsBaseActivity;
import com.lanrovan.sdk.assets.app.vo.FundVO;
import com.lanrovan.sdk.assets.data.entity.AddFundRedeemPurchaseRequest;

import java.util.Date;

import javax.inject.Inject;

import unnamed.AmountFormatter;
import unnamed.AssetsInjector;
import unnamed.BasePresenter;
import unnamed.CacheUtils;
import unnamed.DateTimeHelper;
import unnamed.MoneyFundPurchasePresenter;
import unnamed.PurchaseDateListeners;
import unnamed.TextParser;

public class AddMoneyFundPurchaseActivity extends AddAssetsBaseActivity
        implements View.OnClickListener {

    /**
     * Populated by injection in onCreate; providePresenter hands out this instance and creates
     * nothing.
     */
    @Inject
    public MoneyFundPurchasePresenter presenter;

    private TextView purchaseDateView;

    private TextView purchaseAmountView;

    /**
     * Start of today in milliseconds, captured once; it is passed as a bound to the date range
     * chooser.
     */
    private long purchaseDateMillis;

    private AddFundRedeemPurchaseRequest request;

    private FundVO fund;

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    @NonNull
    public MoneyFundPurchasePresenter providePresenter() {
        return presenter;
    }

    @java.lang.Override
    public int getContentLayoutId() {
        return R.layout.as_add_money_fund_purchase_activity;
    }

    @java.lang.Override
    public String getActionBarTitle() {
        return getString(R.string.as_add_purchase);
    }

    @java.lang.Override
    public void onSaveClicked() {
        presenter.save(buildRequest());
    }

    @java.lang.Override
    public void initContentViews() {
        fund = CacheUtils.getFromIntent(getIntent()
                , FundVO.class
                , "fund");
        // The screen closes unless a fund is present and reports itself valid.
        if (fund == null || !fund.isValid()) {
            finish();
            return;
        }

        // initRequest must run before bindViews, because bindViews formats request.tradeDate.
        initRequest();
        setClickListeners();
        bindViews();
    }

    private void initRequest() {
        request = fund.createAddFundRedeemPurchaseRequest();
        // clearTime moves now back to the start of the day, and the trade date is stored from it
        // in seconds.
        DateTimeHelper dateTimeHelper = new DateTimeHelper(new Date());
        dateTimeHelper.clearTime();
        purchaseDateMillis = dateTimeHelper.getMillis();
        request.tradeDate = purchaseDateMillis / 1000;
    }

    private void bindViews() {
        purchaseDateView = (TextView) findViewById(R.id.tvPurchaseDate);
        purchaseDateView.setText(DateTimeHelper.formatDate(request.tradeDate));

        purchaseAmountView = (TextView) findViewById(R.id.tvPurchaseAmount);
        showAmountKeyboard(purchaseAmountView);
    }

    private void setClickListeners() {
        findViewById(R.id.llPurchaseDate).setOnClickListener(this);
        findViewById(R.id.llPurchaseAmount).setOnClickListener(this);
        findViewById(R.id.btnRecordAgain).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }


    @java.lang.Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llPurchaseDate) {
            // The chooser opens on the current trade date in milliseconds, together with today's
            // start as the range bound.
            showDateRangeChooser(request.tradeDate * 1000, purchaseDateMillis, purchaseDateView, PurchaseDateListeners.create(this));

        } else if (id == R.id.llPurchaseAmount) {
            showAmountKeyboard(purchaseAmountView);

        } else if (id == R.id.btnRecordAgain) {
            // Builds the request the same way as save, but asks the presenter to keep the screen
            // open for another entry.
            presenter.saveAndRecordAgain(buildRequest());
        } else if (id == R.id.btnSave) {
            presenter.save(buildRequest());
        }
    }

    /**
     * Updates only the trade date, in seconds, and redraws the label from that stored value.
     */
    public static void onPurchaseDateSet(AddMoneyFundPurchaseActivity activity, Date date) {

        // 设置大业务数据
        activity.request.tradeDate = date.getTime() / 1000;
        // 调整UI
        activity.purchaseDateView.setText(DateTimeHelper.formatDate(activity.request.tradeDate));
    }

    public AddFundRedeemPurchaseRequest buildRequest() {
        // Each call overwrites capital on the same request object and returns it.
        request.capital = AmountFormatter.toAmount(TextParser.parseNumber(purchaseAmountView.getText().toString()));
        return request;
    }

    @java.lang.Override
    public void onRecordAgainSuccess() {
        // Marks data as changed, resets the amount to the zero string and reopens the keyboard for
        // the next entry.
        setDataChanged(true);
        purchaseAmountView.setText(getString(R.string.as_zero_1));
        showAmountKeyboard(purchaseAmountView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that presenter is already set when any base
        // setup runs.
        AssetsInjector.getComponent().inject(this);
        super.onCreate(savedInstanceState);

    }
}
