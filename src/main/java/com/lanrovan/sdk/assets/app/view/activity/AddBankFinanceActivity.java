/*
 * Records a bank wealth-management product the user holds, where only the capital amount is typed
 * in. initContentViews reads a BankProduct from the launching intent and copies its id, name,
 * overview and bank id into one BankFinanceAssets object. The save button and the base class's
 * save hook both go through saveAssets, which parses the amount text and hands that same object to
 * BankFinancePresenter.save.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.AddAssetsBaseActivity;
import com.lanrovan.sdk.assets.data.entity.BankFinanceAssets;
import com.lanrovan.sdk.assets.data.entity.BankProduct;

import unnamed.AmountFormatter;
import unnamed.AssetsManager;
import unnamed.BankFinancePresenter;
import unnamed.BasePresenter;
import unnamed.CacheUtils;
import unnamed.TextParser;

public class AddBankFinanceActivity extends AddAssetsBaseActivity implements View.OnClickListener {

    /**
     * One assets object is filled in place; every save sends this same instance, carrying the
     * product fields set in initContentViews.
     */
    private BankFinanceAssets assets = new BankFinanceAssets();

    public BankProduct product;

    private TextView amountView;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    @NonNull
    public BankFinancePresenter providePresenter() {
        // The same AssetsManager executor is passed for both executor parameters, followed by the
        // post-execution thread.
        return new BankFinancePresenter(this,
                AssetsManager.getInstance().getExecutor(),
                AssetsManager.getInstance().getExecutor(),
                AssetsManager.getInstance().getPostExecutionThread());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.as_add_bank_finance_fragment;
    }

    @Override
    public String getActionBarTitle() {
        return assets.name;
    }

    @Override
    public void onSaveClicked() {
        saveAssets();
    }

    @Override
    public void initContentViews() {
        product = CacheUtils.getFromIntent(getIntent(), BankProduct.class, "data_bank_product");
        // Without the product there is nothing to record, so the screen closes before any view is
        // bound.
        if (product == null) {
            finish();
            return;
        }

        // The interest start day is stored in seconds: for example 1,700,000,000,123 ms divided by
        // 1000 gives 1,700,000,000.
        assets.interestStartDay = System.currentTimeMillis() / 1000;
        assets.productId = product.getId();
        assets.name = product.getName();
        assets.proInfoDesc = product.getOverview();
        assets.bankId = product.getBankId();
        amountView = (TextView) findViewById(R.id.etAmount);
        findViewById(R.id.llAmount).setOnClickListener(this);
        Button btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);

        // The amount is the only input, so its keyboard opens immediately.
        showAmountKeyboard(amountView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSave) {
            saveAssets();

        } else if (id == R.id.llAmount) {
            showAmountKeyboard(amountView);

        }
    }

    private void saveAssets() {
        // The displayed text is parsed to a number, then converted by AmountFormatter.toAmount
        // before being stored as capital.
        assets.capital = AmountFormatter.toAmount(TextParser.parseNumber(amountView.getText().toString()));
        ((BankFinancePresenter) getPresenter()).save(assets);

    }


}
