/*
 * Shows the detail of one equity REIT holding. It takes the holding from the intent and asks
 * EquityReitsDetailPresenter to load fresh detail. When bindData delivers the result, it redraws
 * the value, gains, rate and total. Editing opens EditEquityReitsActivity, and that screen's
 * result code decides whether this one closes, reloads or defers to the base class.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.AssetsDetailBaseActivity;
import com.lanrovan.sdk.assets.data.entity.EquityReitsAssets;

import unnamed.AmountFormatter;
import unnamed.AssetsDetailView;
import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.CacheUtils;
import unnamed.EquityReitsDetailPresenter;
import unnamed.ProfitColorResolver;
import unnamed.TextParser;

public class EquityReitsDetailActivity extends AssetsDetailBaseActivity implements AssetsDetailView {

    private TextView valueView;
    private TextView gainsView;
    private TextView gainsRateView;
    private TextView totalValueView;

    private EquityReitsAssets assets;

    @Override
    public void bindData(Object data) {
        showAssets((EquityReitsAssets) data);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // Delegates to initActionBar, which only builds the presenter from the shared repository
        // and executor.
        return initActionBar();
    }

    @NonNull
    public EquityReitsDetailPresenter initActionBar() {
        return new EquityReitsDetailPresenter(AssetsManager.getInstance().getRepository(),
                AssetsManager.getInstance().getRepository(),
                AssetsManager.getInstance().getExecutor());
    }

    /**
     * The total amount is parsed as a long. If the string is empty or parses to 0, the gains row
     * shows the abnormal-data text and the rate is cleared. Otherwise it shows the signed
     * accumulated income, the rate in parentheses, and a color chosen from the income.
     */
    private void renderAssets() {
        long amount = TextParser.parseLong(assets.amount);
        if (TextUtils.isEmpty(assets.amount) || amount == 0) {
            gainsView.setText(R.string.as_assets_abnormal_data);
            gainsRateView.setText("");
        } else {
            gainsView.setText(AmountFormatter.formatWithSign(assets.accumulationIncome));
            gainsRateView.setText("(" + assets.profitRate + ")");
            gainsView.setTextColor(ProfitColorResolver.resolve(this, assets.accumulationIncome));
        }
        valueView.setText(AmountFormatter.format(assets.money));
        totalValueView.setText(AmountFormatter.format(amount));
        getActionBarView().setTitle(assets.name, R.color.as_globalTxtGrayDeep);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 101 closes this screen too, 100 reloads the detail, and any other code goes
        // to the base class.
        if (resultCode == 101) {
            finish();
        } else if (resultCode == 100) {
            loadData();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void showAssets(EquityReitsAssets assetsDetail) {
        // A null result is ignored, so the last shown data stays.
        if (null != assetsDetail) {
            assets = assetsDetail;
            renderAssets();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.as_fixed_income_equity_reits_detail_fragment;
    }

    @Override
    public String getTitleText() {
        return assets.name;
    }

    @Override
    public void onEditClicked() {
        Intent intent = new Intent(this, EditEquityReitsActivity.class);
        CacheUtils.putExtra(intent, assets, "data_equity_reits_assets");
        // Uses request code 0; only the result code is checked on return.
        startActivityForResult(intent, 0);
    }

    @Override
    public void initViews() {
        assets = CacheUtils.getExtra(getIntent(), EquityReitsAssets.class,
                "data_equity_reits_assets");
        // Without a holding there is nothing to load, so the screen closes.
        if (null == assets) {
            finish();
        } else {
            valueView = (TextView) findViewById(R.id.tvValue);
            gainsView = (TextView) findViewById(R.id.tvPositionGains);
            gainsRateView = (TextView) findViewById(R.id.tvPositionGainsRate);
            totalValueView = (TextView) findViewById(R.id.tvTotalValue);
            ((TextView) findViewById(R.id.tvValueDescription)).setText(R.string.as_market_capitalization);
            findViewById(R.id.rlHeader).setBackgroundColor(getResources().getColor(R.color.as_equity_reits_bg));
            loadData();
        }
    }

    @Override
    public void loadData() {
        ((EquityReitsDetailPresenter) getPresenter()).loadDetail(assets);
    }
}
