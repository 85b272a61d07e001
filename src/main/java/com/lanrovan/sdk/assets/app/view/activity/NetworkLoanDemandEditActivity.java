/*
 * Edits or deletes one manually entered network loan demand asset received in the Intent.
 * initContentViews fills the platform, amount, market value and rate fields from the asset.
 * Tapping a row opens a number input, a platform picker or a delete dialog. Saving copies the
 * fields back into the asset, checks the market value and rate, and hands the asset to the
 * presenter. A platform chosen in the picker is written into the asset when its result arrives.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.EditAndDeleteAssetsBaseActivity;
import com.lanrovan.sdk.assets.data.entity.CurrentManualAssets;
import com.lanrovan.sdk.assets.data.entity.NetPlatform;

import unnamed.AmountFormatter;
import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.CacheUtils;
import unnamed.Dialogs;
import unnamed.NetworkLoanDemandEditPresenter;
import unnamed.RateConverter;
import unnamed.TextParser;
import unnamed.ValueChecker;

/**
 * 手动编辑网络借贷
 *
 */
public class NetworkLoanDemandEditActivity
        extends EditAndDeleteAssetsBaseActivity implements View.OnClickListener {
    private TextView nameText;
    private TextView amountText;
    private TextView rateText;
    private TextView marketValueText;

    private CurrentManualAssets assets;
    /**
     * Replaced by the picker's result in onActivityResult.
     */
    private NetPlatform platform = new NetPlatform();

    @NonNull
    @Override
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @NonNull
    public NetworkLoanDemandEditPresenter createPresenter() {
        return new NetworkLoanDemandEditPresenter(AssetsManager.getInstance().getThreadExecutor(),
                AssetsManager.getInstance().getThreadExecutor(),
                AssetsManager.getInstance().getPostExecutionThread());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llInputPlatform) {
            highlightTextView(nameText);
            openPlatformPicker();
        } else if (id == R.id.llAmount) {
            bindDefaultNumberInput(amountText);
        } else if (id ==  R.id.llInterestRate) {
            // The rate row uses showNumberInput with explicit arguments, while the amount and
            // market value rows use the default number input.
            showNumberInput(rateText, 4, 4);
        } else if (id == R.id.llMarketValue) {
            bindDefaultNumberInput(marketValueText);
        } else if (id == R.id.delete_iv) {
            confirmDelete();
        }
    }

    //选择平台的跳转
    private void openPlatformPicker() {
        Intent intent = new Intent(this, ChooseNetworkLoadPlatformActivity.class);
        intent.putExtra("choose_p2p_tag", true);
        // Request code 1 ties the picker's answer to the platform branch in onActivityResult.
        startActivityForResult(intent, 1);
    }

    // 保存手动输入的网络借贷
    private void save() {
        // Input is written into assets before validation, so values from a rejected save stay in
        // the held object, and nothing is sent to the presenter.
        collectInput();
        if (!isInputValid()) {
            return;
        }
        ((NetworkLoanDemandEditPresenter) getPresenter()).save(assets);
    }

    private boolean isInputValid() {
        // Only market value and interest rate are checked; the amount and platform take no part in
        // this check.
        boolean isIncomeInputValid = ValueChecker.isValidAmount(assets.getMarketValue());
        return isIncomeInputValid && ValueChecker.isValidRate(assets.getInterestRate());
    }

    private void collectInput() {
        // The rate text is parsed and passed with 100.0 to RateConverter.divide before it is
        // stored.
        assets.setInterestRate(
                RateConverter.divide(TextParser.parseNumber(rateText.getText().toString()),
                        100.0));
        assets.setMarketValue(AmountFormatter.toCents(TextParser.parseNumber(marketValueText.getText().toString())));

        // An amount that converts to 0 leaves the asset's stored amount unchanged, while market
        // value and rate are always overwritten.
        long amount = AmountFormatter.toCents(TextParser.parseNumber(amountText.getText().toString()));
        if (amount != 0) {
            assets.setAmount(amount);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.as_network_loan_demand_edit_activity;
    }

    //保存情况的处理
    @Override
    public void onSaveClicked() {
        save();
    }

    @Override
    public void initContentViews() {
        assets = CacheUtils.getObject(getIntent(), CurrentManualAssets.class,
                "data_current_manual_assets");
        if (assets == null) {
            finish();
            return;
        }

        //设置监听器
        LinearLayout llInputPlatform = (LinearLayout) findViewById(R.id.llInputPlatform);
        llInputPlatform.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.tvName);
        nameText.setText(assets.getPlatform());

        marketValueText = (TextView) findViewById(R.id.tvMarketValue);
        marketValueText.setText(AmountFormatter.format(assets.getMarketValue()));
        findViewById(R.id.llMarketValue).setOnClickListener(this);

        LinearLayout llAmount = (LinearLayout) findViewById(R.id.llAmount);
        llAmount.setOnClickListener(this);
        amountText = (TextView) findViewById(R.id.tvAmount);
        amountText.setText(AmountFormatter.format(assets.getAmount()));

        LinearLayout llInterestRate = (LinearLayout) findViewById(R.id.llInterestRate);
        llInterestRate.setOnClickListener(this);
        rateText = (TextView) findViewById(R.id.tvInterestRate);
        rateText.setText(TextParser.formatNumber(assets.getInterestRate()));

        findViewById(R.id.delete_iv).setOnClickListener(this);

        // The platform starts as the asset's current platform name and trade code.
        platform.name = assets.getPlatform();
        platform.id = assets.getTradeCode();
    }

    private void confirmDelete() {
        // Delete runs only on confirm; cancel does nothing.
        AssetsManager.getInstance().showDeleteDialog(this, new Dialogs.DialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                ((NetworkLoanDemandEditPresenter) getPresenter()).delete(assets);
            }
        });
    }

    //期望一个跳转返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 1 that carries data updates the platform. Its name
        // and id go into the asset's platform and trade code, and the label is refreshed. A
        // missing platform object leaves the asset unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    platform = CacheUtils
                            .getObject(data, NetPlatform.class, "dataNetworkPlatfrom");
                    if (platform != null) {
                        assets.setPlatform(platform.name);
                        assets.setTradeCode(platform.id);

                        nameText.setText(assets.getPlatform());
                    }
                }
            }
        }

        // The base class receives every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
