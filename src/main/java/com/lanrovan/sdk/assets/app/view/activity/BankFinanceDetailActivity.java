/*
 * Shows one bank wealth-management asset read from the intent under "date_bank_finance_assets",
 * and finishes when it is missing. onCreate binds the views and asks BankFinanceDetailPresenter to
 * load the asset. The result reaches showDetail, which replaces financeAssets and redraws the
 * header, term progress, capital, expected rate, deadline, start date and notes. Timestamp fields
 * are scaled by 1000 before they are compared. When assetType is 1, an Edit menu opens
 * EditBankFinanceActivity, and result codes 101 and 100 from it close or reload this screen.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.ActionBarMvpBaseActivity;
import com.lanrovan.sdk.assets.data.entity.BankFinanceAssets;

import unnamed.BasePresenter;
import unnamed.AssetsManager;
import unnamed.BankFinanceDetailPresenter;
import unnamed.DateTimeHelper;
import unnamed.ErrorReporter;
import unnamed.AmountFormatter;
import unnamed.CacheUtils;
import unnamed.ProfitColorResolver;
import unnamed.TextParser;
import unnamed.AssetsDetailView;

public class BankFinanceDetailActivity extends ActionBarMvpBaseActivity implements AssetsDetailView {
    /**
     * Replaced wholesale by each non-null loaded response; every view refresh reads from it.
     */
    private BankFinanceAssets financeAssets;
    private TextView valueText;
    private TextView dateText;
    private ProgressBar progressBar;
    private TextView totalValueText;
    private TextView expectRateText;
    private TextView deadlineText;
    private TextView startDateText;
    private TextView descText;
    private View headerView;
    private TextView bankNameText;

    @Override
    public void onDataLoaded(Object obj) {
        BankFinanceAssets response = (BankFinanceAssets) obj;
        showDetail(response);
    }


    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return buildPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.as_fixed_income_expire_detail_fragment);

        // The key read here is "date_bank_finance_assets", while onMenuItemSelected passes the
        // asset on under "data_bank_finance_assets". The null check returns before setupActionBar
        // and the view lookups run.
        financeAssets = CacheUtils.getFromIntent(getIntent(), BankFinanceAssets.class, "date_bank_finance_assets");
        if (financeAssets == null) {
            finish();
            return;
        }

        setupActionBar();
        valueText = (TextView) findViewById(R.id.tvValue);
        dateText = (TextView) findViewById(R.id.tvDate);
        progressBar = (ProgressBar) findViewById(R.id.pbDate);
        totalValueText = (TextView) findViewById(R.id.tvTotalValue);
        expectRateText = (TextView) findViewById(R.id.tvExpectInterestRate);
        deadlineText = (TextView) findViewById(R.id.tvDeadline);
        startDateText = (TextView) findViewById(R.id.tvStartValueDate);
        descText = (TextView) findViewById(R.id.tvOtherExplain);

        headerView = findViewById(R.id.llHeader);
        bankNameText = (TextView) findViewById(R.id.tvName);
        // The bank-name label is forced visible on this screen, and the checkbox row below is
        // hidden.
        bankNameText.setVisibility(View.VISIBLE);

        findViewById(R.id.llCheckboxRl).setVisibility(View.GONE);

        loadData();
    }

    private void refreshViews() {
        // Accumulated income drives both the signed header amount and the header colour.
        valueText.setText(AmountFormatter.formatSignedAmount(financeAssets.accumulationIncome));
        headerView.setBackgroundColor(ProfitColorResolver.getProfitColor(financeAssets.accumulationIncome));
        updateProgress();
        totalValueText.setText(AmountFormatter.formatAmount(financeAssets.capital));
        expectRateText.setText(TextParser.safeText(financeAssets.expectProfitRate));
        updateDeadline();
        updateStartDate();
        descText.setText(financeAssets.desc);
        // The notes row is hidden when desc is null or empty, though the text is still set.
        findViewById(R.id.llOtherExplain).setVisibility(TextUtils.isEmpty(financeAssets.desc) ? View.GONE : View.VISIBLE);
        bankNameText.setText(TextParser.safeText(financeAssets.bankDesc));
    }

    private void updateDeadline() {
        // For assetType 1 the deadline is the term text as given; other types compute a day count
        // from the start and due days.
        if (financeAssets.assetType == 1) {
            deadlineText.setText(TextParser.safeText(financeAssets.term));
        } else {
            // The long literal makes the product long, so a value such as 1,600,000,000 becomes
            // 1,600,000,000,000 rather than wrapping as an int product would.
            long startMillis = financeAssets.interestStartDay * 1000L;
            long endMillis = financeAssets.dueDay * 1000L;
            // If either timestamp is zero or negative, the abnormal-data text shows instead of a
            // day count.
            if (startMillis > 0 && endMillis > 0) {
                deadlineText.setText(getString(R.string.as_assets_manage_surplus_day, DateTimeHelper.daysBetween(startMillis, endMillis)));
            } else {
                deadlineText.setText(getString(R.string.as_assets_abnormal_data));
            }
        }
    }

    private void updateStartDate() {
        // A start day that is not positive is shown as abnormal; otherwise the raw value, not a
        // millisecond one, goes to formatDate.
        if (financeAssets.interestStartDay <= 0) {
            startDateText.setText(getString(R.string.as_assets_abnormal_data));
        } else {
            startDateText.setText(DateTimeHelper.formatDate(financeAssets.interestStartDay));
        }
    }

    private void updateProgress() {
        long lastUpdateMillis = financeAssets.lastUptTime * 1000L;
        long dueMillis = financeAssets.dueDay * 1000L;
        // Both the last-update time and the due time must be positive; otherwise the abnormal text
        // shows and the bar is set to 0.
        if (lastUpdateMillis > 0 && dueMillis > 0) {
            // Once the last update reaches or passes the due time, the bar is full at 100 and the
            // reached-day text shows.
            if (lastUpdateMillis >= dueMillis) {
                dateText.setText(getString(R.string.as_assets_manage_reach_day));
                progressBar.setProgress(100);
            } else {
                dateText.setText(getString(R.string.as_expire_time, DateTimeHelper.formatDate(financeAssets.dueDay)));
                // progressPercent takes the raw start, due and last-update values. Math.max keeps
                // the result at least 1, so a computed 0 still shows a sliver.
                progressBar.setProgress(Math.max(1, DateTimeHelper.progressPercent(financeAssets.interestStartDay, financeAssets.dueDay, financeAssets.lastUptTime)));
            }
        } else {
            dateText.setText(getString(R.string.as_assets_abnormal_data));
            progressBar.setProgress(0);
        }
    }

    /**
     * 如果是活期，则显示【编辑】按钮
     */
    private void setupActionBar() {
        // showDetail calls this method again after each load, so the menu setup runs once from
        // onCreate and once for every loaded response.
        if (financeAssets.assetType == 1) {
            getActionBarView().addRightMenu(R.id.as_editMenu, R.string.as_edit_text, 0);
        }
        getActionBarView().addLeftIconMenu(R.id.as_backMenu, 0, R.drawable.as_back_btn_blue);
        getActionBarView().setTitle(TextParser.safeText(financeAssets.name), R.color.as_globalTxtGrayDeep);
        getActionBarView().showDivider(false);
    }

    @Override
    public boolean onMenuItemSelected(int itemId) {
        boolean handled = false;
        if (itemId == R.id.as_editMenu) {
            Intent intent = new Intent(this, EditBankFinanceActivity.class);
            CacheUtils.putToIntent(intent, financeAssets, "data_bank_finance_assets");
            startActivityForResult(intent, 0);
            handled = true;
        } else {
            // Items other than Edit, including the back menu, are passed to the base class.
            handled = super.onMenuItemSelected(itemId);
        }
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 101 closes this screen; 100 reloads through the presenter with the current
        // asset.
        if (resultCode == 101) {
            finish();
        } else if (resultCode == 100) {
            loadData();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @NonNull
    public BankFinanceDetailPresenter buildPresenter() {
        return new BankFinanceDetailPresenter(AssetsManager.getInstance().getJobExecutor(), AssetsManager.getInstance().getJobExecutor(), AssetsManager.getInstance().getUiThread());
    }


    public void showDetail(BankFinanceAssets response) {
        // A null response leaves the current asset and the views as they were.
        if (response != null) {
            financeAssets = response;
            refreshViews();
            setupActionBar();
        }
    }

    @Override
    public void loadData() {
        ((BankFinanceDetailPresenter) getPresenter()).loadAssets(financeAssets);
    }

    @Override
    public void onError(Exception e) {
        ErrorReporter.report(e);
    }

    @Override
    public void showLoading() {
        showLoading(1);
    }

    @Override
    public void onRetry() {
        // onRetry only hides the loading indicator and does not reload.
        dismissLoading();
    }
}
