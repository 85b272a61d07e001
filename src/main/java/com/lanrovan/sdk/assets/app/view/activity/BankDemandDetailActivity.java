/*
 * Shows one bank demand-deposit asset. initViews reads a CurrentManualAssets from the intent,
 * finishes when it is missing, and hands it to BankDemandDetailPresenter. The presenter's result
 * arrives through onDataLoaded and is rendered by showAssets. The Edit action opens
 * BankDemandEditActivity with the current object, and the result code that comes back decides
 * whether this screen closes, reloads or defers to the base class.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.AssetsDetailBaseActivity;
import com.lanrovan.sdk.assets.data.entity.CurrentManualAssets;

import unnamed.BasePresenter;
import unnamed.AssetsManager;
import unnamed.BankDemandDetailPresenter;
import unnamed.AmountFormatter;
import unnamed.CacheUtils;
import unnamed.ProfitColorResolver;
import unnamed.TextParser;
import unnamed.AssetsDetailView;

/**
 * 显示银行活期资产分细的界面
 */

public class BankDemandDetailActivity extends AssetsDetailBaseActivity implements AssetsDetailView {

    private CurrentManualAssets currentAssets;

    private TextView valueText;
    private TextView interestRateText;
    private TextView descText;
    private View headerView;

    @Override
    public void onDataLoaded(Object obj) {
        // The presenter result is cast without a type check, so any object other than a
        // CurrentManualAssets throws ClassCastException here.
        CurrentManualAssets response = (CurrentManualAssets) obj;
        showAssets(response);
    }


    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return buildPresenter();
    }


    @NonNull
    public BankDemandDetailPresenter buildPresenter() {
        return new BankDemandDetailPresenter(AssetsManager.getInstance().getJobExecutor(), AssetsManager.getInstance().getJobExecutor(), AssetsManager.getInstance().getUiThread());
    }


    public void showAssets(CurrentManualAssets currentManualAssets) {
        // Replacing the field means a later edit or reload uses the freshly loaded object rather
        // than the one from the intent.
        currentAssets = currentManualAssets;
        valueText.setText(AmountFormatter.formatAmount(currentAssets.getMarketValue()));

        // The header colour is derived from the market value, not from a profit figure.
        headerView.setBackgroundColor(ProfitColorResolver.getProfitColor(currentAssets.getMarketValue()));
        interestRateText.setText(TextParser.formatRate(currentAssets.getInterestRate()));
        descText.setText(TextParser.safeText(currentAssets.getDesc()));

        // The action-bar title is rebuilt from the loaded platform, using the same format string
        // that getTitleText uses.
        getActionBarView().setTitle(getString(R.string.as_bank_demand, currentAssets.getPlatform()), R.color.as_globalTxtGrayDeep);
    }

    @Override
    public int getLayoutId() {
        return R.layout.as_bank_demand_detail_activity;
    }

    @Override
    public String getTitleText() {
        // Reads currentAssets, so it relies on the field already holding an object.
        return getString(R.string.as_bank_demand, currentAssets.getPlatform());
    }

    @Override
    public void onEditClicked() {
        Intent intent = new Intent(this, BankDemandEditActivity.class);
        // The key "data_current_manual_assets" is the one BankDemandEditActivity reads in
        // initContentViews.
        CacheUtils.putToIntent(intent, currentAssets, "data_current_manual_assets");
        startActivityForResult(intent, 0);
    }


    @Override
    public void initViews() {
        // This key, "CurrentManualAssets", differs from the one used when launching the edit
        // screen.
        currentAssets = CacheUtils.getFromIntent(getIntent(), CurrentManualAssets.class, "CurrentManualAssets");
        if (currentAssets == null) {
            finish();
            return;
        }

        valueText = (TextView) findViewById(R.id.tvValue);
        interestRateText = (TextView) findViewById(R.id.tvYearInterestRate);
        descText = (TextView) findViewById(R.id.tvOtherExplain);
        headerView = findViewById(R.id.llHeader);

        // Loading is triggered only after all four views are found, since showAssets writes into
        // each of them.
        loadData();
    }

    @Override
    public void loadData() {
        ((BankDemandDetailPresenter) getPresenter()).loadAssets(currentAssets);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 101 closes this screen and 100 reloads with the current object; any other
        // code goes to the base class.
        if (resultCode == 101) {
            finish();
        } else if (resultCode == 100) {
            ((BankDemandDetailPresenter) getPresenter()).loadAssets(currentAssets);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
