/*
 * Shows one manually entered demand asset of a network loan platform: its accumulated income,
 * interest rate, market value and description. The base detail activity calls initViews, which
 * reads the asset from the Intent, binds the views and asks the presenter to load it. The
 * presenter returns the asset through onDataLoaded to showAssets. onEditClicked opens the edit
 * screen, and its result code decides whether this screen closes or reloads.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.AssetsDetailBaseActivity;
import com.lanrovan.sdk.assets.data.entity.CurrentManualAssets;

import unnamed.AmountFormatter;
import unnamed.AssetsDetailView;
import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.CacheUtils;
import unnamed.NetworkLoanDemandDetailPresenter;
import unnamed.ProfitColorResolver;
import unnamed.TextParser;

/**
 * 网络借贷的详情页
 *
 */
public class NetworkLoanDemandDetailActivity extends AssetsDetailBaseActivity
        implements AssetsDetailView {

    private TextView incomeText;
    private TextView rateText;
    private TextView marketValueText;
    private TextView descText;
    private View headerView;

    private CurrentManualAssets assets;

    @Override
    public void onDataLoaded(Object data) {
        showAssets((CurrentManualAssets) data);
    }

    @NonNull
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @NonNull
    public NetworkLoanDemandDetailPresenter createPresenter() {
        return new NetworkLoanDemandDetailPresenter(AssetsManager.getInstance().getThreadExecutor(),
                AssetsManager.getInstance().getThreadExecutor(),
                AssetsManager.getInstance().getPostExecutionThread());
    }

    public void showAssets(CurrentManualAssets assets) {
        this.assets = assets;

        // Income is shown with its sign, and the header background color is picked from the same
        // income value.
        incomeText.setText(AmountFormatter.formatWithSign(this.assets.getAccumulationIncome()));
        headerView.setBackgroundColor(
                ProfitColorResolver.getProfitColor((double) this.assets.getAccumulationIncome()));

        rateText.setText(TextParser.formatRate(this.assets.getInterestRate()));
        marketValueText.setText(AmountFormatter.format(this.assets.getMarketValue()));
        descText.setText(TextParser.nullToEmpty(this.assets.getDesc()));

        // The title is the as_bank_demand string formatted with the platform, the same text
        // getTitleText returns.
        getActionBarView()
                .setTitle(getString(R.string.as_bank_demand, this.assets.getPlatform()),
                        R.color.as_globalTxtGrayDeep);
    }

    @Override
    public int getLayoutId() {
        return R.layout.as_network_loan_demand_detail_activity;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.as_bank_demand, assets.getPlatform());
    }

    @Override
    public void onEditClicked() {
        Intent intent = new Intent(this, NetworkLoanDemandEditActivity.class);
        // Passed under the key that NetworkLoanDemandEditActivity reads in initContentViews.
        CacheUtils.putObject(intent, assets, "data_current_manual_assets");
        startActivityForResult(intent, 0);
    }

    @Override
    public void initViews() {
        assets = CacheUtils.getObject(getIntent(), CurrentManualAssets.class, "CurrentManualAssets");
        // A missing asset closes the screen before views are bound or a load starts.
        if (assets == null) {
            finish();
            return;
        }

        //收益区域，利率，当前市值，描述初始化
        incomeText = (TextView) findViewById(R.id.tvValue);
        rateText = (TextView) findViewById(R.id.tvYearInterestRate);
        marketValueText = (TextView) findViewById(R.id.tvTotalMarketValue);
        descText = (TextView) findViewById(R.id.tvOtherExplain);
        headerView = findViewById(R.id.llHeader);

        refresh();
    }

    @Override
    public void refresh() {
        ((NetworkLoanDemandDetailPresenter) getPresenter()).loadAssets(assets);
    }

    //处理返回的事情
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 101 closes this screen, 100 reloads through the presenter with the held
        // asset, and other codes go to the base class.
        if (resultCode == 101) {
            finish();
        } else if (resultCode == 100) {
            ((NetworkLoanDemandDetailPresenter) getPresenter()).loadAssets(assets);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
