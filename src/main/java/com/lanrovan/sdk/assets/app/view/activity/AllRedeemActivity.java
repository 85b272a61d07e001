/*
 * Drives the full-redeem screen for one position. initContentViews takes a ReqRedeemAsset from the
 * launching intent, finishes at once when there is none, and asks AllRedeemPresenter to load the
 * position's profit figures. showPositionProfit copies the result into the shared positionProfit
 * object and fills the header, market value and cost fields. Saving, from either the btnSave view
 * or the action-bar save, parses both fields back into positionProfit, validates them and passes
 * the object to the presenter's redeem call. onRedeemSuccess shows a toast and closes the screen.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.HandleAssetsBaseActivity;
import com.lanrovan.sdk.assets.data.entity.PositionProfit;
import com.lanrovan.sdk.assets.data.entity.ReqRedeemAsset;

import unnamed.BasePresenter;
import unnamed.AssetsManager;
import unnamed.AllRedeemPresenter;
import unnamed.ValueChecker;
import unnamed.ErrorReporter;
import unnamed.AmountFormatter;
import unnamed.CacheUtils;
import unnamed.ProfitColorResolver;
import unnamed.TextParser;
import unnamed.AllRedeemView;

/**
 * 全部赎回页
 */

public class AllRedeemActivity extends HandleAssetsBaseActivity implements View.OnClickListener, AllRedeemView {
    private TextView profitText;
    private TextView marketValueInput;
    private TextView costInput;

    /**
     * Object handed to redeem. It starts empty, gets positionType and positionId only in
     * copyPositionProfit, and has marketValue and capital overwritten from the input fields on
     * every save.
     */
    private PositionProfit positionProfit = new PositionProfit();
    private ReqRedeemAsset redeemRequest;

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @NonNull
    public AllRedeemPresenter buildPresenter() {
        // The same job executor from AssetsManager fills both of the first two constructor
        // arguments, and the UI thread fills the third.
        return new AllRedeemPresenter(AssetsManager.getInstance().getJobExecutor(), AssetsManager.getInstance().getJobExecutor(), AssetsManager.getInstance().getUiThread());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSave) {
            saveRedeem();
        } else if (id == R.id.llTotalMarketValue) {
            focusMarketValueInput();
        } else if (id == R.id.llCost) {
            focusCostInput();
        }
    }

    private void focusCostInput() {
        bindDefaultNumberInput(costInput);
    }

    private void focusMarketValueInput() {
        bindDefaultNumberInput(marketValueInput);
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.as_all_redeem_activity;
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.as_redeem_all);
    }

    @Override
    public void onSaveClicked() {
        saveRedeem();
    }

    @Override
    public void initContentViews() {
        // The key "ReqRedeemAsset" must match the one the launching screen used. The null check
        // returns before any view lookup, so the view fields stay null after finish.
        redeemRequest = CacheUtils.getFromIntent(getIntent(), ReqRedeemAsset.class, "ReqRedeemAsset");
        if (redeemRequest == null) {
            finish();
            return;
        }
        profitText = (TextView) findViewById(R.id.tvValue);
        marketValueInput = (TextView) findViewById(R.id.etTotalMarketValue);
        findViewById(R.id.llTotalMarketValue).setOnClickListener(this);
        costInput = (TextView) findViewById(R.id.etCost);
        findViewById(R.id.llCost).setOnClickListener(this);

        findViewById(R.id.btnSave).setOnClickListener(this);
        ((AllRedeemPresenter) getPresenter()).loadPositionProfit(redeemRequest);
    }

    private void saveRedeem() {
        // Inputs are copied into positionProfit before validation, so a failed check still leaves
        // the parsed values in the object.
        fillRedeemInput();
        if (validateInput()) {
            ((AllRedeemPresenter) getPresenter()).redeem(positionProfit);
        }
    }

    private boolean validateInput() {
        boolean validated = false;
        // The cost check runs only when ValueChecker accepts the market value; if it rejects it,
        // this method returns false without showing a toast of its own. Cost is judged on the
        // trimmed raw text, so an entry of only spaces counts as empty and shows the cost toast.
        if (ValueChecker.checkMarketValue(positionProfit.marketValue)) {
            if (TextUtils.isEmpty(costInput.getText().toString().trim())) {
                AssetsManager.getInstance().showToast(R.string.as_cost_not_empty);
            } else {
                validated = true;
            }
        }
        return validated;
    }

    private void fillRedeemInput() {
        positionProfit.marketValue = AmountFormatter.parseAmount(TextParser.normalizeNumber(marketValueInput.getText().toString()));
        positionProfit.capital = AmountFormatter.parseAmount(TextParser.normalizeNumber(costInput.getText().toString()));
    }

    @Override
    public void showPositionProfit(PositionProfit profit) {
        // A null result leaves both the views and positionProfit unchanged.
        if (profit != null) {

            copyPositionProfit(profit);

            // The header colour is chosen from the profit value by ProfitColorResolver, and the
            // same value is shown in signed form below it.
            findViewById(R.id.rlHeader).setBackgroundColor(ProfitColorResolver.getProfitColor(profit.profit));
            profitText.setText(AmountFormatter.formatSignedAmount(profit.profit));
            costInput.setText(AmountFormatter.formatAmount(profit.capital));
            marketValueInput.setText(AmountFormatter.formatAmount(profit.marketValue));
        }
    }

    @Override
    public void onRedeemSuccess() {
        AssetsManager.getInstance().showToast(R.string.as_redeem_all_assets_success);
        finish();
    }

    private void copyPositionProfit(PositionProfit profit) {
        // Position identity comes from the request, not from the loaded profit, so the redeem call
        // targets the position that was asked for.
        positionProfit.positionType = redeemRequest.positionType;
        positionProfit.positionId = redeemRequest.positionId;
        positionProfit.capital = profit.capital;
        positionProfit.marketValue = profit.marketValue;
        positionProfit.profit = profit.profit;
    }

    @Override
    public void onError(Exception e) {
        ErrorReporter.report(e);
    }

    @Override
    public void showLoading() {
        // The no-argument showLoading delegates to the base overload with the argument 1.
        showLoading(1);
    }

    @Override
    public void onRetry() {
        // Retry only dismisses the loading indicator; it does not call loadPositionProfit again.
        dismissLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
